/*
 * Builds the series-focused "for you" state from the playlists, profile, selected categories and
 * sort preference in the input, and emits it once to the collector. Recent series are fetched,
 * filtered for adult content and deduplicated. Each playlist's categories become sections only
 * when they look like series. The sections are then sorted and narrowed to the selected names, and
 * the view model's loading flag is cleared before each emit, including the early return.
 */
package com.m3u.business.foryou

import com.m3u.core.util.sortCategories
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.isSeries
import kotlinx.coroutines.flow.FlowCollector

class ForyouCategoriesProducer(
    private val input: ForyouCategoriesInput,
    private val model: ShowsViewModel
) {
    suspend fun produce(collector: FlowCollector<ForyouCategoriesState>) {
        val playlists = input.playlists
        val profile = input.profile
        val selectedCategories = input.selectedCategories
        val sortPreference = input.sortPreference
        if (playlists.isEmpty()) {
            model._isLoading.value = false
            collector.emit(ForyouCategoriesState(emptyList(), emptyList(), emptyList()))
            return
        }

        // Filter recently added first, then deduplicate
        val adultCategories = if (profile?.filterAdultContent == true) playlists.keys.flatMap { it.adultCategories }.toSet() else emptySet<String>()

        // Fetches 60 channels before filtering and deduplication, then keeps at most 20, so fewer
        // remain when many are adult or duplicates.
        val allLatest = model.channelRepository.getLatestAddedSeries(60, selectedCategories).filter { channel ->
            !isAdultCategory(profile, adultCategories, channel.category)
        }
        val recentlyAdded = model.deduplicateSeries(allLatest, isLatestEpisodesCategory = false).take(20)
        val categorySections = playlists.keys.flatMap { p ->
            // Includes hidden categories, but the profile adult filter still applies.
            val hiddenCategories = model.playlistRepository.getCategoriesByPlaylistUrlIgnoreHidden(p.url, "")
            val cats = if (profile?.filterAdultContent == true) hiddenCategories.filter { !isAdultCategory(profile, adultCategories, it) } else hiddenCategories
            cats.mapNotNull { c ->
                val rawChans = model.channelRepository.getChannelsByCategory(p.url, c, limit = 100)
                if (rawChans.isEmpty()) return@mapNotNull null

                // Names containing "Son Yayınlanan", or both "Latest" and "Episode", are flagged
                // as latest-episode lists, and the flag is passed to deduplicateSeries.
                val isLatest = c.contains("Son Yayınlanan", ignoreCase = true) || 
                               (c.contains("Latest", ignoreCase = true) && c.contains("Episode", ignoreCase = true))

                // More than half must be series: 51 of 100 passes, while 50 of 100 (exactly 0.5)
                // fails. rawChans is non-empty here, so there is no division by zero.
                val isMostlySeries = rawChans.count { it.isSeries() }.toFloat() / rawChans.size > 0.5
                
                val isSeries = p.isSeries() || 
                               isMostlySeries ||
                               c.contains("series", ignoreCase = true) ||
                               c.contains("dizi", ignoreCase = true) || 
                               c.contains("diziler", ignoreCase = true)
                
                if (!isSeries) return@mapNotNull null
                if (isAdultCategory(profile, adultCategories, c)) return@mapNotNull null

                // Joining the URL and the name with "::" keeps the same category name in two
                // playlists as two distinct sections. channelCount comes from a separate query and
                // can exceed the 20 channels kept.
                CategorySection(
                    id = "${p.url}::$c",
                    playlistUrl = p.url,
                    categoryName = c,
                    displayName = c,
                    categoryTag = "[Dizi]",
                    channelCount = model.channelRepository.countChannelsByCategory(p.url, c),
                    channels = model.deduplicateSeries(rawChans, isLatestEpisodesCategory = isLatest).take(20)
                )
            }
        }
        val finalCategorySections = sortCategories(categorySections, sortPreference) { it.categoryName }

        // Filter by selected categories if provided
        val filteredCategorySections = if (selectedCategories.isEmpty()) {
            finalCategorySections
        } else {
            // Matching ignores case, so "drama" keeps "Drama". Filtering after sorting keeps the
            // sorted order.
            finalCategorySections.filter { section -> selectedCategories.any { it.equals(section.categoryName, ignoreCase = true) } }
        }
        model._isLoading.value = false
        collector.emit(ForyouCategoriesState(
            latestMovies = emptyList(),
            latestSeries = recentlyAdded,
            categories = filteredCategorySections
        ))
    }

    /**
     * A null or non-filtering profile always gives false. Otherwise a category is adult on an
     * exact match with the playlists' adult list, or when its lowercase name contains a marker;
     * for example, "XXX Movies" matches "xxx".
     */
    private fun isAdultCategory(profile: Profile?, adultCategories: Set<String>, category: String): Boolean {
        if (profile?.filterAdultContent != true) return false
        if (adultCategories.contains(category)) return true
        val cat = category.lowercase()
        return (cat.contains("adult") || cat.contains("xxx") || cat.contains("18+") || cat.contains("+18") || cat.contains("porn") || cat.contains("erotic") || cat == "adults")
    }
}
