/*
 * Packs many small callbacks into one function object: the caseId fixed at construction picks the
 * branch of invoke that runs. The first, second and third fields hold the values that branch
 * captured, and they are cast back to the types it expects on every call, while p1 carries the
 * argument for that call. Several branches fill a LazyItemsBuilder by handing it an item count
 * plus key, type and content lambdas built from a captured list. Others update Compose state and
 * navigate, rate a channel, clip drawing around an indicator, or drive an ExoPlayer. None of the
 * casts is checked, so captured values that do not match the caseId throw ClassCastException.
 */
package app.background

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.actions.NoOpAction
import app.align.HorizontalAlignment
import app.categories.CategoryDetailPath
import app.channel.ChannelState
import app.cli.ParsedArguments
import app.content.ItemContentLambda
import app.disposal.ReleaseHandle
import app.draw.DrawingScope
import app.effect.StateChangeLambda
import app.flow2.LazyItemsBuilder
import app.flow2.ListPosition
import app.focus.ScopeMarker
import app.focus.ToggleState
import app.geometry.PackedSize
import app.helpers.HelperCallback
import app.helpers.ItemKeyLambda
import app.indicator.IndicatorDefaults
import app.items.ItemDetailLambda
import app.items.ItemTypeLambda
import app.lambdas.TrackLambda
import app.layout.FixedInsets
import app.layout.InsetValues
import app.feed.LiveTVViewModel
import app.menu.MenuDestination
import app.nav.EntryNavigator
import app.navopts.NavOptionsLambda
import app.node.NodeDrawingScope
import app.rating.ToggleLambda
import api.ReferenceFunction
import app.runtime.ComposableBlock
import app.profile.loading.ScreenState
import app.scroll.ScrollPosition
import app.sizing.SizeState
import app.snapshot.EntryList
import app.state.ReadOnlyState
import app.state.SelectedIndex
import app.state.SelectedIndexHolder
import app.store.PreferenceStore
import app.tabs.NavEntryHolder
import app.tabs.NavigationHost
import app.ui.channel.IndexedItemAccessor
import app.tracks.TrackFilter
import app.ui.channel.TrackInfo
import com.m3u.data.database.model.Channel
import io.ktor.server.config.ApplicationConfig
import io.ktor.server.engine.ApplicationEnvironmentBuilder
import io.ktor.server.engine.CommandLineKt
import io.ktor.server.http.content.PreCompressedKt
import java.net.URL
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caseId never changes after construction, and the three slots are untyped so one class can
 * serve every case; a mismatch between the caseId and what the slots hold only shows up as a
 * ClassCastException inside invoke.
 */
class MultiCaseLambda(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the case 1 callback with its arguments reordered: screenState goes into first,
     * visible into second and navigationHost into third, which is the order case 1 reads them
     * back.
     */
    constructor(
        navigationHost: NavigationHost,
        screenState: MutableState<ScreenState>,
        visible: MutableState<Boolean>,
    ) : this(1, screenState, visible, navigationHost)

    /**
     * Returns Unit from branches that only act, or else the object a branch builds, such as a
     * StateChangeLambda, a ReleaseHandle or a library result; any caseId outside 0 to 12 falls to
     * the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val outerScope = first as CoroutineScope
                val outerDrawable = second as PreferenceStore
                val outerIndex = third as NavigationHost
                val innerIndex = p1 as Int
                // The coroutine body gets the preference store, the clicked index and the host;
                // launch returns at once, so Unit comes back before that work finishes.
                outerScope.launch(block = ContentTypeConverters(outerDrawable, innerIndex, outerIndex, null))
                return Unit
            }

            1 -> {
                val outerState = first as MutableState<ScreenState>
                val outerDrawable = second as MutableState<Boolean>
                val outerIndex = third as NavigationHost
                val innerState = p1 as ScreenState
                // The new screen and the visible flag are written before navigate is called, so
                // they are already set even if navigation throws.
                outerState.value = innerState
                outerDrawable.value = true
                // The route comes from the enum ordinal, so ordinal 2 gives the Movies route;
                // reordering or adding ScreenState constants changes this mapping, and an ordinal
                // above 4 throws NoWhenBranchMatchedException.
                when (innerState.ordinal) {
                    0 -> CategoryDetailPath.Foryou.route()
                    1 -> CategoryDetailPath.LiveTV.route()
                    2 -> CategoryDetailPath.Movies.route()
                    3 -> CategoryDetailPath.Shows.route()
                    4 -> CategoryDetailPath.Search.route()
                    else -> throw NoWhenBranchMatchedException()
                }.let { path ->
                    outerIndex.navController.navigate(path, NoOpAction(15))
                }
                return Unit
            }

            2 -> {
                val outerList = first as List<Any?>
                val outerRecords = second as Map<Any?, Any?>
                val outerAdapters = third as (Any?) -> Any?
                val outerDescFor = p1 as LazyItemsBuilder
                // chunked(10) turns the list into rows of up to ten: 23 entries give chunks of 10,
                // 10 and 3, so the lazy list gets 3 items, and an empty list gives none.
                val chunks = outerList.chunked(10)
                // With no key lambda the items are keyed by position, and the content lambda gets
                // the chunks together with the records map and the adapters callback.
                outerDescFor.items(
                    chunks.size,
                    null,
                    ItemTypeLambda(chunks, 3),
                    ComposableBlock(
                        -632812321,
                        ItemContentLambda(chunks, outerRecords, outerAdapters, 0),
                        true
                    ),
                )
                return Unit
            }

            3 -> {
                val outerList = first as EntryList
                val outerBackStack = second as NavEntryHolder
                val outerOnBackClick = third as EntryNavigator
                // The entry is added to the list on every call, and only then is the returned
                // StateChangeLambda of case 1 built from the navigator, that entry and the same
                // list.
                outerList.add(outerBackStack)
                return StateChangeLambda(
                    1,
                    outerOnBackClick,
                    outerBackStack,
                    outerList
                )
            }

            4 -> {
                val outerLabel = first as List<Any?>
                val outerOnSearch = second as Channel
                val outerOnDismiss = third as (Any?) -> Any?
                val outerOnChannelSelected = p1 as LazyItemsBuilder
                // Unlike case 2, these items get a key lambda built from ReferenceFunction(1) and
                // the list, so they are keyed by ItemKeyLambda instead of by position.
                val init = ReferenceFunction(1)
                val size = outerLabel.size
                val descriptorFactory = ItemKeyLambda(
                    init,
                    outerLabel,
                    13
                )
                val observer = ItemTypeLambda(
                    outerLabel,
                    4
                )
                val action = ItemContentLambda(
                    outerLabel,
                    outerOnSearch,
                    outerOnDismiss,
                    1
                )
                outerOnChannelSelected.items(
                    size,
                    descriptorFactory,
                    observer,
                    ComposableBlock(
                        -632812321,
                        action,
                        true
                    )
                )
                return Unit
            }

            5 -> {
                val outerOwner = first as LiveTVViewModel
                val outerOnBrowseClick = second as ListPosition
                val outerOnDebugClick = third as ScrollPosition
                // A StateChangeLambda of case 2 holding the view model and both positions is
                // returned, not run, so the caller decides when it is applied.
                return StateChangeLambda(
                    2,
                    outerOwner,
                    outerOnBrowseClick,
                    outerOnDebugClick
                )
            }

            6 -> {
                val outerFilter = first as ParsedArguments
                val outerConfig = second as Array<String>
                val outerDrawable = third as ApplicationConfig
                val outerIndex = p1 as ApplicationEnvironmentBuilder
                // The parsed arguments, the raw argument array, the config and the environment
                // builder go straight to the library call, and its result is returned unchanged.
                return CommandLineKt.b(
                    outerFilter,
                    outerConfig,
                    outerDrawable,
                    outerIndex
                )
            }

            7 -> {
                val outerText = first as String
                val outerX = second as String
                val outerY = third as (Any?) -> Any?
                val outerDrawable = p1 as URL
                // The two strings, the callback and the URL are forwarded unchanged, and the
                // library result is returned.
                return PreCompressedKt.c(
                    outerText,
                    outerX,
                    outerY,
                    outerDrawable
                )
            }

            8 -> {
                val destination = first as ChannelState
                val frequency = second as Channel
                val interval = third as Context
                val length = p1 as Int
                // The rating is launched as a coroutine on a scope obtained from the channel
                // state, so the toast below does not wait for it to finish.
                androidx.lifecycle.x0_2.f(destination).launch(block = ToggleLambda(destination, length, null, 1))
                val rating = length
                val title = frequency.title
                // The message follows the rating: -1 gives the dislike text, 1 the like text and 2
                // the love text, while any other value, including 0, reads as a removal; the title
                // comes from the captured channel.
                val toast = when (rating) {
                    -1 -> "Didn't like '$title'"
                    1 -> "You liked '$title'"
                    2 -> "You loved '$title'"
                    else -> "Rating removed"
                }
                Toast.makeText(interval, toast, Toast.LENGTH_SHORT)
                    .show()
                return Unit
            }

            9 -> {
                val outerNavItem = first as String
                val outerMenu = second as MenuDestination
                val outerOnNavigateToMap = third as NavigationHost
                val outerSearchState = p1 as ScopeMarker
                // Navigation happens only when the toggle is active and the current item name
                // differs from the menu destination's name, so picking the screen already shown
                // does nothing; a marker that is not a ToggleState throws on the cast.
                if (
                    (outerSearchState as ToggleState).isActive() &&
                    outerNavItem != outerMenu.name
                ) {
                    outerOnNavigateToMap.navController.navigate(
                        outerMenu.name,
                        NavOptionsLambda(outerNavItem, 13)
                    )
                }
                return Unit
            }

            10 -> {
                val outerBirthstoneState = first as ReadOnlyState
                val outerOnShareClick = second as (Any?) -> Any?
                val outerIsSpinning = third as ReadOnlyState
                val outerDestinationChanged = p1 as LazyItemsBuilder
                // The tier list is read from the state each time this builder runs, so the item
                // count always follows its latest value.
                val birthstoneTiers = outerBirthstoneState.value as List<Any?>
                val tierCount = birthstoneTiers.size
                val keyFactory = ItemTypeLambda(
                    birthstoneTiers,
                    27
                )
                val bindingFactory = ItemDetailLambda(
                    birthstoneTiers,
                    outerOnShareClick,
                    outerIsSpinning,
                    2
                )
                val adapter = ComposableBlock(
                    -632812321,
                    bindingFactory,
                    true
                )
                outerDestinationChanged.items(
                    tierCount,
                    null,
                    keyFactory,
                    adapter
                )
                return Unit
            }

            11 -> {
                val outerOffset = first as SizeState
                val outerDrawable = second as InsetValues
                val outerIndex = third as HorizontalAlignment
                val outerCenter = p1 as DrawingScope
                // The packed size stores the width in the high 32 bits and the height in the low
                // 32 bits as float bits; a width of zero or less skips clipping and draws the
                // content as is.
                val packedPlacements = outerOffset.get() as PackedSize
                val packed = packedPlacements.packed
                val count = kotlin.Float.fromBits((packed shr 32).toInt())
                if (count > 0f) {
                    val list = IndicatorDefaults.padding
                    val callback = outerCenter as NodeDrawingScope
                    val leftEdge = callback.toPx(list)
                    val placeable = callback.drawContext
                    val direction = callback.layoutDirection
                    val reference = callback.toPx((outerDrawable as FixedInsets).left(direction))
                    val alignment = callback.toPx(outerDrawable.right(callback.layoutDirection))
                    // Computes the indicator's left edge: align places a span of the rounded width
                    // inside the canvas width minus both insets, and the left inset is then added
                    // back.
                    val observer = outerIndex.align(
                        count.roundToInt(),
                        (kotlin.Float.fromBits((placeable.size() shr 32).toInt()) - reference - alignment).roundToInt(),
                        callback.layoutDirection
                    ) + reference
                    // Example: with a span of 100 placed at 445 and a padding of 8, center is 495
                    // and the clip runs from 437 to 553, with each end then clamped to 0 and to
                    // the canvas width.
                    val center = count / 2f + observer
                    // Horizontal bounds widened by the padding and kept inside the drawing area
                    val start = center - (count / 2f) - leftEdge
                    val x = if (start < 0f) 0f else start
                    val end = center + (count / 2f) + leftEdge
                    val width = kotlin.Float.fromBits((placeable.size() shr 32).toInt())
                    val right = if (end > width) width else end
                    val height = kotlin.Float.fromBits((packed and 0xFFFFFFFFL).toInt())
                    // The clip is centred vertically on the origin, so a height of 40 gives top
                    // -20 and bottom 20.
                    val top = -height / 2f
                    val bottom = height / 2f
                    val block = placeable.drawState
                    // The size and the canvas state are saved before clipping and restored in
                    // finally, so the clip does not carry over to later drawing even if
                    // drawContent throws.
                    val saved = block.currentSize()
                    block.canvas().save()
                    try {
                        val filter = block.owner as HelperCallback
                        val handler = filter.value as DrawState
                        handler.canvas().clipRect(x, top, right, bottom, 0)
                        callback.drawContent()
                    } finally {
                        block.canvas().restore()
                        block.resize(saved)
                    }
                } else {
                    (outerCenter as NodeDrawingScope).drawContent()
                }
                return Unit
            }

            12 -> {
                val state = first as Map<Int, String>
                val outerBreakProperties: Player? = second as ExoPlayer?
                val sqlStatement = third as SelectedIndex
                val holder = sqlStatement as SelectedIndexHolder
                // The URI is looked up by the selected index; a negative index, a missing entry or
                // a null player skips loading, and any player present is stopped instead.
                val uri = state[holder.current()]
                if (holder.current() < 0 || uri == null || outerBreakProperties == null) {
                    if (outerBreakProperties != null) {
                        outerBreakProperties.stop()
                    }
                } else {
                    // setMediaItem replaces whatever was loaded, and playWhenReady is set before
                    // prepare so playback starts as soon as the item is ready.
                    outerBreakProperties.setMediaItem(MediaItem.fromUri(uri))
                    outerBreakProperties.playWhenReady = true
                    outerBreakProperties.prepare()
                }
                // The same ReleaseHandle of case 1 is returned on both paths.
                return ReleaseHandle(1)
            }

            else -> {
                val types = first as List<Any?>
                val index = second as TrackInfo
                val id = third as (Any?) -> Any?
                val startPos = p1 as LazyItemsBuilder
                // Keys come from a TrackLambda that wraps a TrackFilter and the list, types come
                // from IndexedItemAccessor, and the content gets the list, the track info and the
                // callback.
                val keyFactory = TrackFilter(0)
                startPos.items(
                    types.size,
                    TrackLambda(
                        keyFactory,
                        types,
                        29
                    ),
                    IndexedItemAccessor(
                        types,
                        1
                    ),
                    ComposableBlock(
                        -632812321,
                        ItemContentLambda(
                            types,
                            index,
                            id,
                            2
                        ),
                        true
                    ),
                )
                return Unit
            }
        }
    }
}
