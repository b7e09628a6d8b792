/*
 * Builds the latest-added channel list and emits it, preferring the view model's shared static
 * cache. On a cache miss it loads recent channels and filters adult categories. It then collapses
 * series duplicates, trims the result, caches it and emits it, toggling the loading flag around
 * the work.
 */
package com.m3u.tv.screens.latestadd

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.isSeries
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class MixedContentCollector(private val model: LatestAddedMixedViewModel, private val profile: Profile?, private val selectedCats: List<String>) {
    suspend operator fun invoke(collector: FlowCollector<List<Channel>>) {
        // A cache that is initialized but empty does not count as a hit, so a fresh load runs.
        if (LatestAddedMixedViewModel.isCacheInitialized && LatestAddedMixedViewModel.cachedMixedContent.isNotEmpty()) {
            model.timber.d("Using cached mixed content: ${LatestAddedMixedViewModel.cachedMixedContent.size}")
            collector.emit(LatestAddedMixedViewModel.cachedMixedContent)
            model._mixedLoading.value = false
            return
        }
        try {
            model._mixedLoading.value = true
            // Adult categories from every playlist are collected only when the profile filters
            // adult content; with a null profile or filtering off, the set is empty.
            val adultCategories = if (profile != null && profile.filterAdultContent) model.playlistRepository.getAll().flatMap { it.adultCategories }.toSet() else emptySet()
            model.timber.d("Loading mixed content: selectedCategories=${selectedCats.size}, adultCategories=${adultCategories.size}")
            val latestChannels = model.channelRepository.getLatestAddedChannels(100, selectedCats)
            val filteredChannels = latestChannels.filter { !isAdultCategory(profile, adultCategories, it.category) }
            // Series and non-series channels are split so that only series go through
            // deduplication; non-series channels pass through unchanged.
            val seriesChannels = filteredChannels.filter { it.isSeries() }
            val nonSeriesChannels = filteredChannels.filter { !it.isSeries() }
            val uniqueSeries = model.deduplicateSeries(seriesChannels, true)
            // The merged list is ordered by descending id, so ids 7, 42 and 15 become 42, 15, 7.
            // At most the first 50 are kept.
            val sorted = (uniqueSeries + nonSeriesChannels).sortedByDescending { it.id }.take(50)
            LatestAddedMixedViewModel.cachedMixedContent = sorted
            model.timber.d("Mixed content: ${latestChannels.size} total (after category filter) -> ${filteredChannels.size} (after adult filter) -> ${sorted.size} items shown")
            collector.emit(sorted)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            model.timber.e("Failed to load mixed content", e)
            collector.emit(emptyList())
        }
        // This is reached after success or a caught failure, so the cache is marked initialized
        // even when an empty list was emitted.
        model._mixedLoading.value = false
        LatestAddedMixedViewModel.isCacheInitialized = true
    }
}
