/*
 * Fetches programmes for a batch of channel ids within a time window and merges them into the view
 * model's programme map, then resets the loaded EPG id set from model.loadedChannelIds. Ids become
 * channels through the shared channelIdMap. If none resolve, or the repository call throws, each
 * requested id is stored with an empty programme list instead.
 */
package com.m3u.tv.screens.livetv

import android.util.Log

/**
 * Loads EPG data for the specific [newIds] channels using a time window
 * [window].
 */
internal class LoadEpgForChannels(
    private val newIds: List<Int>,
    private val model: LiveTVViewModel,
    private val window: LiveTVViewModel.EpgTimeWindow,
) {

    suspend fun run() {
        // Ids missing from channelIdMap are dropped, so ids [1, 2, 3] with only 2 mapped query one
        // channel.
        val channels = newIds.mapNotNull { id ->
            LiveTVViewModel.channelIdMap[id]
        }
        // This is also true when newIds itself is empty.
        if (channels.isEmpty()) {
            val allProgrammes = model._epgProgrammes.value.toMutableMap()
            for (id in newIds) {
                allProgrammes[id] = emptyList()
            }
            model._epgProgrammes.value = allProgrammes
            // Update cache
            LiveTVViewModel.cachedEpgProgrammes = model._epgProgrammes.value
            model._loadedEpgChannelIds.value = model.loadedChannelIds.toSet()
            return
        }

        try {
            val freshEpg = model.programmeRepository.getProgrammesForChannels(
                channels,
                window.start,
                window.end,
            )

            // Map plus keeps existing entries, and freshEpg replaces any entry with the same id.
            val updated = model._epgProgrammes.value + freshEpg
            model._epgProgrammes.value = updated

            // Update cache
            LiveTVViewModel.cachedEpgProgrammes = updated

            model._loadedEpgChannelIds.value = model.loadedChannelIds.toSet()
        } catch (e: Exception) {
            // Catch-all keeps EPG failures from propagating.
            Log.w(TAG, "EPG bulk load failed for ${newIds.size} channels", e)
            // Mark as loaded with empty programmes
            val allProgrammes = model._epgProgrammes.value.toMutableMap()
            for (id in newIds) {
                allProgrammes[id] = emptyList()
            }
            model._epgProgrammes.value = allProgrammes
            model._loadedEpgChannelIds.value = model.loadedChannelIds.toSet()
        }
    }

    companion object {
        private const val TAG = "LiveTVViewModel"
    }
}
