/*
 * Draws a single entry of the home screen's lazy list from the section stored at that index in the
 * shared sections state, choosing between a continue-watching row, a compact category row and a
 * poster row. Clicks are routed to the series, movie or channel callback by matching the channel
 * URL. Poster rows read artwork and details from the shared metadata state. Their scroll position
 * and focused item live in the view model, so a row rebuilt after scrolling away opens where it
 * was left.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.m3u.data.database.model.Channel
import app.content.HomeSection
import app.content.SectionType
import app.tmdb.TmdbMetadata
import app.ui.channel.ContinueWatchingRow
import app.ui.section.CategoryRow
import app.ui.section.SectionRow
import app.ui.state.Dimens
import v0.m2_2
import v0.z0_2
import java.util.Locale

/**
 * Renders one row of the home list; the layout is picked by the ordinal of the section's type.
 * Ordinal 0 shows the continue-watching row, ordinal 2 a plain category row and
 * ordinals 1, 3, 4, 5 and 6 either a category row or a poster row with metadata.
 */
class SectionItemRenderer(
    val onChannelClick: (Channel) -> Unit,
    val onSeriesClick: (Channel) -> Unit,
    val onMovieClick: (Channel) -> Unit,
    val viewModel: HomeViewModel,
    val onCategoryClick: ((Channel, String, String) -> Unit)?,
    val onMoreClick: ((Boolean) -> Unit)?,
    val metadataState: m2_2<Map<String, TmdbMetadata>>,
    val sectionsState: z0_2<List<HomeSection>>,
    val headersState: m2_2<Map<String, String>>,
) {
    /**
     * Reads the section fresh from sectionsState on each composition, so a stale index throws
     * rather than showing another row; the item scope parameter is not read.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val section = sectionsState.value[index]
        val kind = section.sectionType
        val tag = section.sectionId
        val title = section.title
        val payload = section.channels

        when (kind.ordinal) {
            0 -> {
                if (section.continueWatchingItems.isNotEmpty()) {
                    // Only the section tagged "cw_live" receives the shared header map; every
                    // other continue-watching section gets an empty map.
                    val headers = if (tag == "cw_live") headersState.value else emptyMap()
                    // The focus callback here sets only focusedItemIndex and leaves
                    // focusedSectionKey as it was, unlike the poster rows further down.
                    ContinueWatchingRow(
                        section.continueWatchingItems,
                        { channel: Channel ->
                            when {
                                // Series is tested before movie, so a URL such as
                                // ".../series/movie/12" opens the series screen.
                                channel.url.contains("/series/", ignoreCase = true) -> onSeriesClick(channel)
                                channel.url.contains("/movie/", ignoreCase = true) -> onMovieClick(channel)
                                else -> onChannelClick(channel)
                            }
                        },
                        null,
                        section.title,
                        Dimens.sectionPadding,
                        Dimens.sectionPadding,
                        0.0f,
                        { itemIndex: Int -> viewModel.focusedItemIndex = itemIndex },
                        headers,
                    )
                } else {
                    // An empty continue-watching list shows a loading placeholder with the section
                    // title instead of an empty row.
                    SectionShimmer(title, null)
                }
            }
            1, 3, 4, 5, 6 -> {
                if (payload.isNotEmpty()) {
                    // Ordinals 1 and 3 never get a header action. Ordinal 4 opens the category,
                    // and ordinals 5 and 6 call the "more" callback with false and true
                    // respectively.
                    val onHeaderClick: (() -> Unit)? = when (kind.ordinal) {
                        1 -> null
                        3 -> null
                        // The category action passes the first channel together with the section
                        // id and title. When the callback itself is null the header is not
                        // clickable.
                        4 -> if (onCategoryClick != null) {
                            val channel = payload.firstOrNull()
                            if (channel != null) {
                                { onCategoryClick.invoke(channel, section.sectionId, section.title) }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        5 -> if (onMoreClick != null) {
                            { onMoreClick.invoke(false) }
                        } else {
                            null
                        }
                        6 -> if (onMoreClick != null) {
                            { onMoreClick.invoke(true) }
                        } else {
                            null
                        }
                        else -> null
                    }
                    // Lowercasing with Locale.ROOT keeps matching independent of the device
                    // language. Under a Turkish locale, for example, "DIZI" would become "dızı"
                    // and miss "dizi".
                    val lowerTitle = title.lowercase(Locale.ROOT)
                    // Titles that name series or movies in one of the supported languages
                    val isVodTitle = lowerTitle.contains("dizi") || lowerTitle.contains("series")
                            || lowerTitle.contains("show") || lowerTitle.contains("film")
                            || lowerTitle.contains("movie") || lowerTitle.contains("sinema")
                            || lowerTitle.contains("s\u00e9rie") || lowerTitle.contains("serie")
                            || lowerTitle.contains("pel\u00edcula")
                    // A compact row is used only when all three conditions hold. A "Sports"
                    // category whose URLs are all live streams gets one. A category titled
                    // "Movies", or one holding any "/movie/" URL, falls through to the poster row.
                    if (kind == SectionType.CATEGORY && !isVodTitle &&
                        payload.none {
                            it.url.contains("/series/", ignoreCase = true) ||
                                    it.url.contains("/movie/", ignoreCase = true)
                        }
                    ) {
                        CategoryRow(
                            section.title,
                            section.channels,
                            { channel: Channel -> onChannelClick(channel) },
                            null,
                            0.0f,
                            0.0f,
                            0.0f,
                            onHeaderClick,
                            section.originalChannelCount,
                            null,
                            0,
                        )
                    } else {
                        // Example: a category that originally had 120 channels but carries 40 here
                        // can load more. Only then can the row look up metadata per key while
                        // scrolling.
                        val canLoadMore = kind == SectionType.CATEGORY && section.originalChannelCount > payload.size
                        val metadataLookup: ((String) -> TmdbMetadata?)? = when {
                            // Recently added series get a lookup that always answers null rather
                            // than no lookup at all.
                            kind == SectionType.RECENTLY_ADDED_SERIES -> { _: String -> null }
                            canLoadMore -> { key: String -> metadataState.value[key] }
                            else -> null
                        }
                        // The same key stores both the saved scroll position and the focused
                        // section, so it must stay stable for a given section id.
                        val sectionKey = "home_section_$tag"
                        // These maps are rebuilt from the whole metadata state on each composition
                        // and share its keys. A missing release year becomes 0.
                        val posterUrls = metadataState.value.mapValues { it.value.posterUrl }
                        val backdropUrls = metadataState.value.mapValues { it.value.backdropUrl }
                        val releaseYears = metadataState.value.mapValues { it.value.releaseYear ?: 0 }
                        val ratings = metadataState.value.mapValues { it.value.rating }
                        val genres = metadataState.value.mapValues { it.value.genres }
                        val overviews = metadataState.value.mapValues { it.value.overview }
                        val scrollPositions = viewModel.scrollPositions
                        val savedPosition = scrollPositions[sectionKey]
                        // The row restarts at the saved first visible index and pixel offset, or
                        // at the top the first time it is shown.
                        val listState = rememberLazyListState(savedPosition?.first ?: 0, savedPosition?.second ?: 0)
                        // Store the row's scroll position when it leaves the composition
                        DisposableEffect(sectionKey) {
                            // The position is written when the row leaves the composition or its
                            // key changes, which is when a later composition will need it.
                            onDispose {
                                scrollPositions[sectionKey] =
                                    listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
                            }
                        }
                        // Only the row whose key owns focus gets a real index. All others get -1,
                        // so at most one poster row shows a focused item.
                        val focusedIndex =
                            if (viewModel.focusedSectionKey == sectionKey) viewModel.focusedItemIndex else -1
                        // Focusing an item records both the key and the index, which moves the
                        // focus marker from any other poster row to this one.
                        SectionRow(
                            section.title,
                            section.channels,
                            { channel: Channel ->
                                when {
                                    channel.url.contains("/series/", ignoreCase = true) -> onSeriesClick(channel)
                                    channel.url.contains("/movie/", ignoreCase = true) -> onMovieClick(channel)
                                    else -> onChannelClick(channel)
                                }
                            },
                            posterUrls = posterUrls,
                            backdropUrls = backdropUrls,
                            releaseYears = releaseYears,
                            ratings = ratings,
                            genres = genres,
                            overviews = overviews,
                            metadataLookup = metadataLookup,
                            onHeaderClick = onHeaderClick,
                            totalCount = section.originalChannelCount,
                            startPadding = Dimens.sectionPadding,
                            endPadding = Dimens.sectionPadding,
                            listState = listState,
                            focusedIndex = focusedIndex,
                            onItemFocused = { itemIndex: Int ->
                                viewModel.focusedSectionKey = sectionKey
                                viewModel.focusedItemIndex = itemIndex
                            },
                        )
                    }
                } else {
                    // An empty poster section shows the same placeholder as an empty
                    // continue-watching row.
                    SectionShimmer(title, null)
                }
            }
            2 -> {
                if (payload.isNotEmpty()) {
                    // Unlike the ordinal 4 case above, this branch always offers the category
                    // header when the callback exists, whatever the title or URLs.
                    val onHeaderClick: (() -> Unit)? = if (onCategoryClick != null) {
                        val channel = payload.firstOrNull()
                        if (channel != null) {
                            { onCategoryClick.invoke(channel, section.sectionId, section.title) }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // Clicks here go straight to the channel callback with no URL routing, so
                    // series or movie entries in such a row open as channels.
                    CategoryRow(
                        section.title,
                        section.channels,
                        { channel: Channel -> onChannelClick(channel) },
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        onHeaderClick,
                        section.originalChannelCount,
                        null,
                        0,
                    )
                } else {
                    // An empty category shows the titled placeholder as well.
                    SectionShimmer(title, null)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
