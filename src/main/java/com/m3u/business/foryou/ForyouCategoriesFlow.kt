/*
 * Assembles the For You screen state from one ForyouCategoriesInput: the newest movies and series,
 * plus a section for each non-empty playlist category. The view model supplies the repositories,
 * the shared _isLoading flag and deduplicateSeries. When the profile's adult filter is on, adult
 * content is dropped from every list. Category sections are sorted and then narrowed to the
 * selected names. _isLoading is cleared before the single state is emitted.
 */
package com.m3u.business.foryou

import com.m3u.core.util.sortCategories
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.isLive
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/**
 * Builds the For You state (latest movies, latest series and category sections) for the given input.
 */
internal class ForyouCategoriesFlow(
    private val input: ForyouCategoriesInput,
    private val model: ForyouViewModel
) {
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    suspend operator fun invoke(collector: FlowCollector<ForyouCategoriesState>) {
        val playlistsData = input.playlists
        val profile = input.profile
        val filter = input.selectedCategories
        val sort = input.sortPreference

        // With no playlists, loading is cleared and an all-empty state is emitted, so the screen
        // does not stay in its loading state, and no repository call is made.
        if (playlistsData.isEmpty()) {
            model._isLoading.value = false
            collector.emit(
                ForyouCategoriesState(emptyList(), emptyList(), emptyList())
            )
            return
        }

        // Adult kategori listesini topla (eğer adult filter açıksa)
        val adultCategories = if (profile?.filterAdultContent == true) {
            // The marked adult categories of all playlists are joined into one set, so a name
            // marked adult in one playlist is also hidden in every other playlist.
            playlistsData.keys.flatMap { playlist -> playlist.adultCategories }.toSet()
        } else {
            emptySet()
        }

        android.util.Log.d("ForyouViewModel", "Adult content filter: ${profile?.filterAdultContent}, adult categories: ${adultCategories.size}, selected categories: ${filter.size}")

        // Up to 60 movies are fetched, already narrowed by the selected categories, and 20 are
        // kept after the adult filter, so up to 40 may be dropped and 20 can still be shown.
        val latestMovies = model.channelRepository.getLatestAddedMovies(60, filter)
        val topMovies = latestMovies
            .filter { !(profile?.filterAdultContent == true && isAdultCategory(profile, adultCategories, it.category)) }
            .take(20)
        android.util.Log.d("ForyouViewModel", "Latest movies: fetched ${latestMovies.size} (category filtered), final ${topMovies.size} (after adult filter)")

        val latestSeries = model.channelRepository.getLatestAddedSeries(60, filter)
        val topSeries = latestSeries
            .filter { !(profile?.filterAdultContent == true && isAdultCategory(profile, adultCategories, it.category)) }
        // Deduplication runs before take(20), so the 20 slots go to distinct series wherever
        // enough exist.
        val deduplicatedSeries = model.deduplicateSeries(topSeries, isEpisode = false)
            .take(20)
        android.util.Log.d("ForyouViewModel", "Latest series: fetched ${latestSeries.size} (category filtered), final ${deduplicatedSeries.size} (after adult filter)")

        val allCategories = mutableListOf<CategorySection>()
        
        for ((playlist, _) in playlistsData) {
            val cats = model.playlistRepository.getCategoriesByPlaylistUrlIgnoreHidden(playlist.url, "")
                .filter { !(profile?.filterAdultContent == true && isAdultCategory(profile, adultCategories, it)) }
            
            for (cat in cats) {
                // Only up to 100 channels are sampled, so channelCount is capped at 100, and a
                // category with no channels gets no section.
                val sampleChannels = model.channelRepository.getChannelsByCategory(playlist.url, cat, 100)
                if (sampleChannels.isNotEmpty()) {
                    val totalSize = sampleChannels.size
                    // Categories that list recent episodes are deduplicated in episode mode
                    // instead of series mode.
                    val isEpisodeCat = cat.contains("Son Yay\u0131nlanan", ignoreCase = true) || 
                                      (cat.contains("Latest", ignoreCase = true) && cat.contains("Episode", ignoreCase = true))
                    val previewChannels = model.deduplicateSeries(sampleChannels, isEpisode = isEpisodeCat).take(20)
                    val seriesCount = sampleChannels.count { it.isSeries() }
                    val vodCount = sampleChannels.count { it.isVod() }
                    val liveCount = sampleChannels.count { it.isLive() }
                    
                    // The first matching rule wins: a series playlist, then a series share above
                    // half, then series keywords, then the same checks for movies and then for
                    // live channels. Example: 100 channels with 40 series and 55 VOD and no series
                    // word in the name give 0.4 for series, which fails, and 0.55 for VOD, which
                    // gives [Film].
                    val tag = when {
                        playlist.isSeries() -> "[Dizi]"
                        seriesCount.toFloat() / totalSize > 0.5 -> "[Dizi]"
                        cat.contains("series", ignoreCase = true) || cat.contains("dizi", ignoreCase = true) || cat.contains("diziler", ignoreCase = true) -> "[Dizi]"
                        vodCount.toFloat() / totalSize > 0.5 -> "[Film]"
                        cat.contains("movie", ignoreCase = true) || cat.contains("film", ignoreCase = true) -> "[Film]"
                        liveCount.toFloat() / totalSize > 0.5 -> "[Canl\u0131 TV]"
                        // A name containing "tv" counts as live unless it also contains "apple
                        // tv".
                        cat.contains("live", ignoreCase = true) || cat.contains("canl\u0131", ignoreCase = true) || (cat.contains("tv", ignoreCase = true) && !cat.contains("apple tv", ignoreCase = true)) -> "[Canl\u0131 TV]"
                        else -> null
                    }
                    allCategories.add(
                        CategorySection(
                            id = "${playlist.url}::${cat}",
                            playlistUrl = playlist.url,
                            categoryName = cat,
                            displayName = cat,
                            categoryTag = tag,
                            channelCount = totalSize,
                            channels = previewChannels
                        )
                    )
                }
            }
        }
        
        val sortedCategories = sortCategories(allCategories, sort) { it.categoryName }

        // A selected name matches by case-insensitive substring, so selecting "Movies" also keeps
        // "Movies HD".
        val finalCategories = if (filter.isEmpty()) {
            sortedCategories
        } else {
            sortedCategories.filter { category ->
                filter.any { selectedCat -> category.categoryName.contains(selectedCat, ignoreCase = true) }
            }
        }

        model._isLoading.value = false
        collector.emit(
            ForyouCategoriesState(topMovies, deduplicatedSeries, finalCategories)
        )
    }

    // A category counts as adult if the playlist marks it so or its name contains a typical adult keyword.
    private fun isAdultCategory(profile: Profile?, adultCategories: Set<String>, category: String): Boolean {
        // Both callers check profile?.filterAdultContent == true first, so profile is non-null
        // whenever this runs.
        if (!profile?.filterAdultContent!!) return false
        if (category in adultCategories) return true
        val lower = category.lowercase(Locale.ROOT)
        return lower.contains("adult") ||
            lower.contains("xxx") ||
            lower.contains("18+") ||
            lower.contains("+18") ||
            lower.contains("porn") ||
            lower.contains("erotic") ||
            lower == "adults"
    }
}
