/*
 * Declares the contract for keeping viewer profiles: creating, reading, editing and deleting them,
 * guarding them with a PIN, and tracking per-profile channel history, favorites, hidden channels
 * and chosen categories. Reads come either as one-shot suspend calls or as Flows to collect.
 */
package com.m3u.data.repository.profile

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileType
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

interface ProfileRepository {
    fun observeAll(): Flow<List<Profile>>
    /**
     * Emits null while no profile has this id.
     */
    fun observe(id: Int): Flow<Profile?>
    /**
     * Returns null when no profile has this id.
     */
    suspend fun get(id: Int): Profile?
    suspend fun create(name: String, type: ProfileType, avatarId: Int,
        preferredAudioLanguage: String? = null,
        preferredSubtitleLanguage: String? = null,
        preferDubbedOverSubbed: Boolean = true,
        filterAdultContent: Boolean = true
        ): Profile
    suspend fun update(profile: Profile)
    suspend fun delete(profile: Profile)
    suspend fun updateLastUsed(id: Int)
    suspend fun updateName(id: Int, name: String)
    suspend fun updateAvatar(id: Int, avatarId: Int)
    suspend fun count(): Int
    suspend fun setPin(id: Int, pin: String)
    /**
     * Reports whether inputPin is accepted for the profile with this id.
     */
    suspend fun validatePin(id: Int, inputPin: String): Boolean
    suspend fun setRequirePinForAdult(id: Int, requirePin: Boolean)

    suspend fun reportPlayed(profileId: Int, channelId: Int)
    /**
     * Flips the current state rather than setting it, so calling it twice restores the original
     * value.
     */
    suspend fun toggleFavorite(profileId: Int, channelId: Int)
    suspend fun toggleHidden(profileId: Int, channelId: Int)

    fun observePlayedRecently(profileId: Int): Flow<Channel?>
    fun observeAllFavorites(profileId: Int): Flow<List<Channel>>
    /**
     * limit is a look-back window; the implementation passes it on as whole milliseconds, so 1
     * hour becomes 3,600,000.
     */
    fun observeAllUnseenFavorites(profileId: Int, limit: Duration): Flow<List<Channel>>
    fun observeRatedChannels(profileId: Int): Flow<List<Channel>>
    fun observeContinueWatching(profileId: Int): Flow<List<Channel>>
    /**
     * Takes a Long profile id while observeCategories takes an Int. In the implementation both
     * read the same selected-category list.
     */
    fun getSelectedCategories(profileId: Long): Flow<List<String>>
    fun observeCategories(profileId: Int): Flow<List<String>>
    suspend fun saveSelectedCategories(profileId: Long, categories: Set<String>)
}
