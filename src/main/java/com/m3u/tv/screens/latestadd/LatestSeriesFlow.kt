package com.m3u.tv.screens.latestadd

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Profile
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the latest "latest added" series into the mixed collector pipeline.
 * @param model [LatestAddedMixedViewModel]
 * @param profile current profile (adult filter)
 * @param selectedCats category filter for series
 */
internal suspend fun FlowCollector<List<Channel>>.emitLatestSeries(
    model: LatestAddedMixedViewModel,
    profile: Profile?,
    selectedCats: List<String>,
) {
    // An empty cached list is treated as a miss and reloads; a non-empty one is served even if the
    // profile changed since.
    if (LatestAddedMixedViewModel.isCacheInitialized && LatestAddedMixedViewModel.cachedLatestSeries.isNotEmpty()) {
        model.timber.d("Using cached series: ${LatestAddedMixedViewModel.cachedLatestSeries.size}")
        emit(LatestAddedMixedViewModel.cachedLatestSeries)
        model._seriesLoading.value = false
        return
    }

    try {
        model._seriesLoading.value = true

        val adultCategories = if (profile?.filterAdultContent == true) {
            model.playlistRepository.getAll().flatMap { it.adultCategories }.toSet()
        } else {
            emptySet<String>()
        }

        model.timber.d("Loading series: selectedCategories=${selectedCats.size}, adultCategories=${adultCategories.size}")
        // Sixty are fetched because filtering and deduplication can shrink the list well below the
        // 30 that are kept.
        val series = model.channelRepository.getLatestAddedSeries(60, selectedCats)
        val filtered = series.filter { !isAdultCategory(profile, adultCategories, it.category) }
        // Deduplicate the series entries before keeping the first 30.
        val deduped = model.deduplicateSeries(filtered, true)
        // With 60 fetched, 10 adult removed and 25 merged as duplicates, only 25 are kept and
        // cached.
        val latest = deduped.take(30)
        LatestAddedMixedViewModel.cachedLatestSeries = latest

        model.timber.d("Loaded ${latest.size} latest series (from ${series.size} after category filter, ${filtered.size} after adult filter)")
        emit(latest)
        model._seriesLoading.value = false
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates instead of being swallowed by the generic catch
        // below.
        throw e
    } catch (e: Exception) {
        // A failure emits an empty list and leaves the cache untouched, so the next call retries.
        model.timber.e("Failed to load series", e)
        emit(emptyList<Channel>())
        model._seriesLoading.value = false
    }
}

/**
 * Only filters when the profile asks for it: a category is adult when it is one of the
 * playlists' adult categories or its name contains a common adult marker.
 */
private fun isAdultCategory(profile: Profile?, adultCategories: Set<String>, category: String): Boolean {
    // A null profile never filters, matching the empty adult set built when the profile has no
    // filter.
    if (profile != null && profile.filterAdultContent) {
        if (adultCategories.contains(category)) {
            return true
        }
        val lower = category.lowercase(Locale.ROOT)
        return lower.contains("adult") ||
            lower.contains("xxx") ||
            lower.contains("18+") ||
            lower.contains("+18") ||
            lower.contains("porn") ||
            lower.contains("erotic") ||
            lower == "adults"
    }
    return false
}
