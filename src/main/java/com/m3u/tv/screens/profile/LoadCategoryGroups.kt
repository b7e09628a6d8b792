package com.m3u.tv.screens.profile

import androidx.compose.runtime.MutableState

import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository

/**
 * Load category groups from playlists, counting channels per category
 * This is called inside withContext(Dispatchers.IO)
 */
internal suspend fun loadCategoryGroups(
    playlistRepository: PlaylistRepository,
    isKidProfile: MutableState<Boolean>,
    channelRepository: ChannelRepository
): Map<String, Int> {
    val playlists = playlistRepository.getAll()

    // Collect categories that should be EXCLUDED for this profile.
    //  - Kid profile: hide ALL adult categories of the playlists
    //  - Normal profiles: no categories are excluded
    val excludedCategories: Set<String> = if (isKidProfile.value) {
        // Adult category lists from all playlists are merged, so a category marked adult in one
        // playlist is hidden for every playlist.
        val adultCategories = playlists.flatMap { it.adultCategories }.toSet()
        adultCategories
    } else {
        emptySet()
    }

    val groupCounts = mutableMapOf<String, Int>()

    // Load the channels of each playlist by its url
    playlists.forEach { playlist ->
        val playlistChannels = channelRepository.getByPlaylistUrl(playlist.url)
        // Determine content type prefix for this playlist
        val typePrefix = when {
            // The first match wins, so a URL containing both "type=live" and "type=vod" gets the
            // LIVE prefix.
            playlist.url.contains("type=live", ignoreCase = true) -> "LIVE"
            playlist.url.contains("type=vod", ignoreCase = true) -> "VOD"
            playlist.url.contains("type=series", ignoreCase = true) -> "SERIES"
            else -> null  // null = no prefix
        }

        // Group channels by category within this playlist
        val categoryGroups = playlistChannels.groupBy { channel ->
            if (typePrefix != null) "$typePrefix: ${channel.category}" else channel.category
        }

        // Keys may carry the type prefix, e.g. "VOD: Movies", so the same category name from live
        // and VOD playlists is counted separately.
        categoryGroups.forEach { (category, channels) ->
            // Skip empty/blank categories
            if (category.isBlank()) return@forEach

            // Skip categories that are excluded for this profile
            if (isKidProfile.value && excludedCategories.contains(channels.first().category)) return@forEach

            // For kid profiles: extra safety net by keyword
            if (isKidProfile.value) {
                // The check is a lowercase substring match, so it also catches prefixed keys and
                // names like "Adult Swim".
                val lower = category.lowercase()
                if (lower.contains("adult") || lower.contains("xxx") || lower.contains("18+") ||
                    lower.contains("+18") || lower.contains("porn") || lower.contains("erotic")) {
                    return@forEach
                }
            }
            // Counts add up across playlists: 10 channels under "News" in one playlist and 5 in
            // another give "News" = 15.
            groupCounts[category] = (groupCounts[category] ?: 0) + channels.size
        }
    }

    // An empty map means there are no playlists or every category was filtered out.
    return groupCounts
}
