/*
 * Packs many unrelated one-argument callbacks into one Function1, whose integer kind picks the
 * body that invoke runs, with up to four captured values held in untyped slots and cast back on
 * each call. Kinds 0, 1 and 8 to 10 fill a LazyListScope or LazyGridScope with rows built by other
 * composable lambdas. Kinds 2 to 5 forward the slots plus the argument to Ktor server and Netty
 * helpers and return their result. Kind 6 sets a flag and calls through, kind 7 records a detected
 * playlist and advances the setup step, and any other kind posts subscription progress. A slot
 * whose value has the wrong type fails with ClassCastException only when invoke runs, not at
 * construction.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.categories.CategoryGridLambda
import app.categories.CategoryItemLambda
import app.common.ListIndexLambda
import app.epg.DetectedPlaylistInfo
import app.epg.PlaylistInfo
import app.epg.SetupStep
import app.guide.GuideItemLambda
import app.guide.guideStaticItem
import app.keys.IndexKeyLambda
import app.lists.KeyLambda
import app.sections.SectionModel
import app.widgets.ActionItemLambda
import app.worker.ProgressCollector
import com.m3u.data.worker.SubscriptionWorker
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.ServerConfigBuilder
import io.ktor.server.engine.EmbeddedServerKt
import io.ktor.server.http.content.CompressedFileType
import io.ktor.server.http.content.PreCompressedKt
import io.ktor.server.netty.cio.RequestBodyHandler
import io.ktor.server.netty.http1.NettyHttp1ApplicationResponse
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import kotlin.jvm.internal.Ref
import ld.t_2
import ld.y_2

// Merged one-argument lambdas; [kind] selects which body runs.
class ContentComposeLambda(
    private val slot0: Any?,
    private val slot1: Any?,
    private val slot2: Any?,
    private val slot3: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes kind to 11, which no numbered branch matches, so these arguments always reach the
     * progress-notification branch; the trailing Int is not stored.
     */
    constructor(
        progress: ProgressCollector,
        values: Map<*, *>,
        titleRef: Ref.ObjectRef<*>,
        countRef: Ref.IntRef,
        unused: Int
    ) : this(progress as Any?, values as Any?, titleRef as Any?, countRef as Any?, 11)

    /**
     * The third parameter lands in slot3 and the fourth, a Function1, in slot2, which is where
     * kinds 2 and 4 read their Function1 from.
     */
    constructor(slot0: Any?, slot1: Any?, slot3: Any?, slot2: Function1<*, *>, kind: Int) :
        this(slot0, slot1, slot2 as Any?, slot3, kind)

    /**
     * Fixes kind to 7 and moves playlistState into slot0, matching the casts in that branch, while
     * the other three keep their order.
     */
    constructor(
        onCredentials: (String, String, String) -> Unit,
        playlistState: MutableState<PlaylistInfo?>,
        onPlaylistUrl: (String, String) -> Unit,
        stepState: MutableState<SetupStep>
    ) : this(playlistState, onCredentials, onPlaylistUrl, stepState, 7)

    /**
     * The casts to generic types check only the raw type, so a list or state with the wrong
     * element type passes here and fails later where an element is used; kinds 2 to 5 return the
     * helper's value and all others return Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val itemsState = slot0 as MutableState<List<Any?>>
                val screenState = slot1 as GridScreenState
                val onSelect = slot2 as (Any?) -> Unit
                val focusedState = slot3 as State<Any?>
                val scope = arg as LazyGridScope
                // Reading the list once means the count and every lambda built from it see the
                // same snapshot, so any index below items.size is valid for the key, content-type
                // and content lambdas.
                val items = itemsState.value
                scope.items(
                    items.size,
                    IndexKeyLambda(androidx.media3.ui.compose.a_2(5), items, 5),
                    null,
                    ListIndexLambda(items, 2),
                    composableLambdaInstance(
                        1229287273,
                        true,
                        ItemComposeLambda(items, screenState, onSelect, focusedState, 0)
                    )
                )
            }

            1 -> {
                val items = slot0 as List<Any?>
                val label = slot1 as String
                val onSelect = slot2 as (Any?) -> Unit
                val focusRequester = slot3 as m1.r_2
                val scope = arg as LazyListScope
                // Two guide headers share the label, callback and focus requester and differ only
                // in their last argument, and a static item follows them; these three come first,
                // so list element i sits at lazy index i + 3.
                scope.item(
                    content = composableLambdaInstance(
                        1085940650,
                        true,
                        GuideItemLambda(label, onSelect, focusRequester, 0)
                    )
                )
                scope.item(
                    content = composableLambdaInstance(
                        1177798881,
                        true,
                        GuideItemLambda(label, onSelect, focusRequester, 1)
                    )
                )
                scope.item(content = guideStaticItem)
                scope.items(
                    items.size,
                    null,
                    ListIndexLambda(items, 5),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ItemComposeLambda(items, label, onSelect, focusRequester, 1)
                    )
                )
            }

            // The slot order differs from kind 3: here the List is in slot3 and the Function1 in
            // slot2.
            2 -> return EmbeddedServerKt.g(
                slot0 as oe.e0_2,
                slot1 as pd.h_2,
                slot3 as List<*>,
                slot2 as Function1<*, *>,
                arg as ServerConfigBuilder
            )

            3 -> return EmbeddedServerKt.f(
                slot0 as oe.e0_2,
                slot1 as pd.h_2,
                slot2 as List<*>,
                slot3 as Function2<*, *, *>,
                arg as ServerConfigBuilder
            )

            4 -> return PreCompressedKt.e(
                slot0 as String,
                slot1 as ApplicationCall,
                slot3 as String,
                slot2 as Function1<*, *>,
                arg as CompressedFileType
            )

            5 -> return NettyHttp1ApplicationResponse.c(
                slot0 as ByteChannel,
                slot1 as RequestBodyHandler,
                slot2 as ByteReadChannel,
                slot3 as NettyHttp1ApplicationResponse,
                arg as Throwable
            )

            6 -> {
                val handled = slot0 as Ref.BooleanRef
                val owner = slot1 as j5.h_2
                val node = slot2 as g5.x
                val bundle = slot3 as Bundle
                val entry = arg as g5.k_2
                // The flag is set before the call, so it reads true afterwards even if owner.a
                // throws.
                handled.element = true
                owner.a(node, bundle, entry, t_2.c)
            }

            7 -> {
                val playlistState = slot0 as MutableState<PlaylistInfo?>
                val onCredentials = slot1 as (String, String, String) -> Unit
                val onPlaylistUrl = slot2 as (String, String) -> Unit
                val stepState = slot3 as MutableState<SetupStep>
                val info = arg as DetectedPlaylistInfo
                val url = info.url
                // The whole detected info is stored before any callback runs, including fields
                // that the chosen path ignores.
                playlistState.value = PlaylistInfo(info.type, url, info.server, info.username, info.password)
                // Dispatch uses the ordinal of type, so reordering that enum's constants changes
                // which path each type takes; ordinal 0 and any ordinal above 2 both submit the
                // URL under the fixed name "Playlist", and a null URL submits nothing.
                when (info.type.ordinal) {
                    0 -> if (url != null) onPlaylistUrl("Playlist", url)
                    1, 2 -> {
                        val server = info.server
                        val username = info.username
                        val password = info.password
                        // If any of the three values is null, no callback fires; for example,
                        // ordinal 1 with a null password still stores the info and still moves on
                        // to validation.
                        if (server != null && username != null && password != null) {
                            onCredentials(server, username, password)
                        }
                    }
                    else -> if (url != null) onPlaylistUrl("Playlist", url)
                }
                // This runs on every path, even when no callback fired.
                stepState.value = SetupStep.VALIDATE_SCREEN
            }

            8 -> {
                val items = slot0 as List<Any?>
                val context = slot1 as Context
                val onItemClick = slot2 as (Any?) -> Unit
                val onAction = slot3 as () -> Unit
                val scope = arg as LazyListScope
                // List rows come first and one action item is appended after them, at lazy index
                // items.size.
                scope.items(
                    items.size,
                    null,
                    ListIndexLambda(items, 18),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        CategoryItemLambda(items, context, onItemClick, 1)
                    )
                )
                scope.item(
                    content = composableLambdaInstance(-443041311, true, ActionItemLambda(6, onAction))
                )
            }

            9 -> {
                val itemsState = slot0 as MutableState<List<Any?>>
                val coroutineScope = slot1 as oe.e0_2
                val listState = slot2 as c0.d0_2
                val selectedState = slot3 as MutableState<Any?>
                val scope = arg as LazyListScope
                // The count is read from the state when invoke runs, while the key lambda and row
                // lambda receive the state itself and read its value whenever they are called.
                scope.items(
                    count = itemsState.value.size,
                    key = KeyLambda(29, itemsState),
                    itemContent = composableLambdaInstance(
                        1643706983,
                        true,
                        CategoryGridLambda(coroutineScope, listState, itemsState, selectedState, 2)
                    )
                )
            }

            10 -> {
                val items = slot0 as List<Any?>
                val coroutineScope = slot1 as oe.e0_2
                val section = slot2 as SectionModel
                val onClick = slot3 as () -> Unit
                val scope = arg as LazyListScope
                // No key is given, so rows are identified by position.
                scope.items(
                    count = items.size,
                    itemContent = composableLambdaInstance(
                        -599214703,
                        true,
                        CategoryGridLambda(items, coroutineScope, section, onClick)
                    )
                )
            }

            else -> {
                val progress = slot0 as ProgressCollector
                val values = slot1 as Map<*, *>
                val count = arg as Int
                y_2.k0(values)
                val counter = progress.counter
                val worker = progress.worker
                // The count goes into the shared counter before the notification is built, so the
                // stored value matches the progress text that is posted.
                counter.element = count
                val builder = worker.notificationBuilder()
                    .setContentText(SubscriptionWorker.progressText(worker, count))
                val notification = builder.setActions(worker.actionLazy.value).build()
                SubscriptionWorker.postNotification(worker, notification)
            }
        }
        return Unit
    }
}
