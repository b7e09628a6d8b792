/*
 * Builds one For You screen state from the playlists, profile, selected categories and sort
 * preference. It returns an empty state when there are no playlists. Otherwise it fetches recent
 * movies and series and drops adult ones, then turns each playlist category into a tagged
 * CategorySection. The sections are sorted and narrowed to the selected categories.
 * repository.isLoading is set to false before each emit, and each call emits exactly one state.
 */
package app.content2

import android.util.Log
import com.m3u.data.database.model.Profile
import kotlinx.coroutines.flow.FlowCollector
import media.isMovie
import media.isRadio
import media.isSeries
import sources.isXtreamPlaylist

/**
 * Always false when there is no profile or its filter is off. Otherwise a category is adult if it
 * is an exact member of adultCats or contains a marker without regard to case, e.g. "XXX Gold"
 * lowers to "xxx gold" and matches.
 */
internal fun isAdultCategory(profile: Profile?, adultCats: Set<String>, category: String): Boolean {
    if (profile == null || !profile.filterAdultContent) return false
    if (category in adultCats) return true
    val lower = category.lowercase()
    return lower.contains("adult") ||
        lower.contains("xxx") ||
        lower.contains("18+") ||
        lower.contains("+18") ||
        lower.contains("porn") ||
        lower.contains("erotic") ||
        lower == "adults"
}

internal suspend fun FlowCollector<ForyouCategoriesState>.emitForyouCategories(
    input: ForyouCategoriesInput,
    repository: ChannelInsertAdapter,
) {
    val playlists = input.playlists
    val profile = input.profile
    val categories = input.selectedCategories
    val sortPreference = input.sortPreference

    // The early return also clears the loading flag, so it is reset on both exit paths.
    if (playlists.isEmpty()) {
        repository.isLoading.value = false
        emit(ForyouCategoriesState(emptyList(), emptyList(), emptyList()))
        return
    }

    // Parental control: pre-compute adult categories across all playlists
    val adultCats: Set<String> = if (profile?.filterAdultContent == true) {
        // Union of every playlist's adult categories. When the filter is off it stays empty, and
        // isAdultCategory returns false anyway.
        playlists.keys.flatMap { it.adultCategories }.toSet()
    } else {
        emptySet()
    }
    Log.d("ForyouViewModel", "Adult content filter: ${profile?.filterAdultContent}, adult categories: ${adultCats.size}, selected categories: ${categories.size}")

    // Latest movies and series from the selected categories, fetched beyond the final 20 before filtering
    val movieLimit = 60
    val recentMovies = repository.channelCalls.getRecentMovies(movieLimit, categories)
    // Fetching 60 leaves headroom for the adult filter: if 45 of 60 are removed, only 15 remain
    // and take(20) keeps them all.
    val filteredMovies = recentMovies
        .filter { channel -> !isAdultCategory(profile, adultCats, channel.category) }
        .take(20)
    Log.d("ForyouViewModel", "Latest movies: fetched ${recentMovies.size} (category filtered), final ${filteredMovies.size} (after adult filter)")

    val seriesLimit = 60
    val recentSeries = repository.channelCalls.getRecentSeries(seriesLimit, categories)
    val filteredSeriesRaw = recentSeries
        .filter { channel -> !isAdultCategory(profile, adultCats, channel.category) }
    // Mapping runs over all filtered series before the cap of 20.
    val filteredSeries = repository.mapWithPlaylistName(filteredSeriesRaw, keepGroupForSeries = false).take(20)
    Log.d("ForyouViewModel", "Latest series: fetched ${recentSeries.size} (category filtered), final ${filteredSeries.size} (after adult filter)")

    // Get channels from playlist-defined categories
    val categorySections = mutableListOf<CategorySection>()

    for ((playlist, _) in playlists) {
        // Inside this loop, categories is the playlist's own category list and shadows the
        // selected categories, which the filter after the loop uses again.
        val categories = repository.categoryRepository.get(playlist.url, "")
            .filter { cat -> !isAdultCategory(profile, adultCats, cat) }

        // Get channels from each category
        for (category in categories) {
            val channelsInCategory = repository.channelCalls.getChannelsByCategory(
                playlist.url,
                category,
                limit = 100
            )

            // Empty categories produce no section, so total below is never zero.
            if (channelsInCategory.isNotEmpty()) {
                // Matching names keep their group when mapped.
                val isSeries = category.contains("Son Yayınlanan", ignoreCase = true) ||
                    (category.contains("Latest", ignoreCase = true) && category.contains("Episode", ignoreCase = true))
                val finalItems = repository.mapWithPlaylistName(channelsInCategory, keepGroupForSeries = isSeries).take(20)

                // Detect category type label
                val total = channelsInCategory.size.toFloat()
                // Counts use all fetched channels, up to 100, not just the 20 kept. In the when
                // below the first true branch wins: Xtream playlists always take the first tag,
                // then ratio or keyword tests, e.g. 60 series of 100 gives 0.6 > 0.5.
                val seriesCount = channelsInCategory.count { it.isSeries }
                val movieCount = channelsInCategory.count { it.isMovie }
                val liveCount = channelsInCategory.count { it.isRadio }
                val categoryType = when {
                    isXtreamPlaylist(playlist) -> "[Dizi]"
                    seriesCount / total > 0.5 ||
                    category.contains("series", ignoreCase = true) ||
                    category.contains("dizi", ignoreCase = true) ||
                    category.contains("diziler", ignoreCase = true) -> "[Dizi]"
                    movieCount / total > 0.5 ||
                    category.contains("movie", ignoreCase = true) ||
                    category.contains("film", ignoreCase = true) -> "[Film]"
                    liveCount / total > 0.5 ||
                    category.contains("live", ignoreCase = true) ||
                    category.contains("canlı", ignoreCase = true) ||
                    (category.contains("tv", ignoreCase = true) && !category.contains("apple tv", ignoreCase = true)) -> "[Canlı TV]"
                    else -> null
                }

                // The id joins the url and the name, so the same category name in two playlists
                // gives distinct ids.
                categorySections.add(
                    CategorySection(
                        id = "${playlist.url}::$category",
                        playlistUrl = playlist.url,
                        categoryName = category,
                        displayName = category,
                        categoryTag = categoryType,
                        channelCount = channelsInCategory.size,
                        channels = finalItems
                    )
                )
            }
        }
    }

    // Apply sorting based on user preference
    val sortedCategories = when (sortPreference) {
        // Sorts by the highest channel info.id, descending through negation, with the lowercase
        // name breaking ties; a section with max id 500 precedes one with 300. An empty channel
        // list counts as 0.
        0 -> categorySections.sortedWith(compareBy<CategorySection>({ -(it.channels.maxOfOrNull { channel -> channel.info.id } ?: 0) }, { it.categoryName.lowercase() }))

        1 -> categorySections.sortedWith(compareBy<CategorySection> { it.categoryName.lowercase() })

        // Same order as 0. The fallback below sorts by lowercase name, then by the raw name.
        2, 3 -> categorySections.sortedWith(compareBy<CategorySection>({ -(it.channels.maxOfOrNull { channel -> channel.info.id } ?: 0) }, { it.categoryName.lowercase() }))

        else -> categorySections.sortedWith(compareBy<CategorySection>({ it.categoryName.lowercase() }, { it.categoryName }))
    }

    // Filter by selected categories if specified
    val finalSections = if (categories.isNotEmpty()) {
        // Substring match that ignores case: "film" keeps "Action Films". Filtering after sorting
        // preserves the order.
        sortedCategories.filter { section ->
            categories.any { cat -> section.categoryName.contains(cat, ignoreCase = true) }
        }
    } else {
        sortedCategories
    }

    // Cleared just before the only emit on this path.
    repository.isLoading.value = false
    emit(
        ForyouCategoriesState(
            latestMovies = filteredMovies,
            latestSeries = filteredSeries,
            categories = finalSections
        )
    )
}
