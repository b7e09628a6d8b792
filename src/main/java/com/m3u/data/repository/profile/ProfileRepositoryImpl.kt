/*
 * Implements profile storage by delegating to three DAOs: one for profiles, one for per-profile
 * channel data and one for category preferences. It also calls a home-layout repository when a
 * profile is created. Timestamps are taken from the system clock in epoch milliseconds at the
 * moment each call runs, and the DAOs receive them as plain longs. The repository keeps no state
 * of its own; every result comes straight from the DAOs or is lightly mapped from them.
 */
package com.m3u.data.repository.profile

import app.content.AgeGroup
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.dao.ProfileDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileCategoryPreference
import com.m3u.data.database.model.ProfileType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlin.time.Duration

class ProfileRepositoryImpl @Inject constructor(
    private val profileDao: ProfileDao,
    private val profileCategoryPreferenceDao: ProfileCategoryPreferenceDao,
    private val profileChannelDataDao: ProfileChannelDataDao,
    private val profileHomeLayoutRepository: ProfileHomeLayoutRepository
) : ProfileRepository {
    override fun observeAll(): Flow<List<Profile>> = profileDao.observeAll()

    /**
     * Filters the full profile list in memory, so it emits again whenever any profile changes, not
     * only this one.
     */
    override fun observe(id: Int): Flow<Profile?> =
        profileDao.observeAll().map { profiles -> profiles.find { it.id == id } }

    override suspend fun get(id: Int): Profile? = profileDao.get(id)

    override suspend fun create(name: String, type: ProfileType, avatarId: Int,
        preferredAudioLanguage: String?,
        preferredSubtitleLanguage: String?,
        preferDubbedOverSubbed: Boolean,
        filterAdultContent: Boolean): Profile {
        // One timestamp for both createdAt and lastUsed, so a fresh profile reports identical
        // values.
        val now = Clock.System.now().toEpochMilliseconds()
        val profile = Profile(
            name = name,
            type = AgeGroup.valueOf(type.name),
            avatarId = avatarId,
            createdAt = now,
            lastUsed = now,
            preferredAudioLanguage = preferredAudioLanguage,
            preferredSubtitleLanguage = preferredSubtitleLanguage,
            preferDubbedOverSubbed = preferDubbedOverSubbed,
            filterAdultContent = filterAdultContent
        )
        // The insert must come first, because its returned row id is needed both to set up the
        // default home layout and to fill in the id of the returned copy.
        val id = profileDao.insert(profile)
        profileHomeLayoutRepository.initializeDefaultLayout(id)
        // The Profile built above carries no assigned id, so callers get a copy with the generated
        // id narrowed to Int.
        return profile.copy(id = id.toInt())
    }

    override suspend fun update(profile: Profile) {
        // Goes through the same insert call that create uses, so the stored row follows that DAO
        // method's conflict behaviour.
        profileDao.insert(profile)
    }

    override suspend fun delete(profile: Profile) {
        profileDao.delete(profile)
    }

    override suspend fun updateLastUsed(id: Int) {
        val now = Clock.System.now().toEpochMilliseconds()
        profileDao.updateLastUsed(id, now)
    }

    override suspend fun updateName(id: Int, name: String) {
        profileDao.updateName(id, name)
    }

    override suspend fun updateAvatar(id: Int, avatarId: Int) {
        profileDao.updateAvatar(id, avatarId)
    }

    override suspend fun count(): Int = profileDao.count()

    override suspend fun setPin(id: Int, pin: String) {
        profileDao.updatePin(id, pin)
    }

    override suspend fun validatePin(id: Int, inputPin: String): Boolean {
        // An unknown id is rejected outright.
        val profile = profileDao.get(id) ?: return false
        // A profile whose pin is null or empty accepts any input. Otherwise the input must match
        // exactly, so with pin "1234", only "1234" is accepted.
        return profile.pin.isNullOrEmpty() || profile.pin == inputPin
    }

    override suspend fun setRequirePinForAdult(id: Int, requirePin: Boolean) {
        profileDao.updateRequirePinForAdult(id, requirePin)
    }

    override suspend fun reportPlayed(profileId: Int, channelId: Int) {
        val now = Clock.System.now().toEpochMilliseconds()
        profileChannelDataDao.reportPlayed(profileId, channelId, now)
    }

    override suspend fun toggleFavorite(profileId: Int, channelId: Int) {
        profileChannelDataDao.toggleFavorite(profileId, channelId)
    }

    override suspend fun toggleHidden(profileId: Int, channelId: Int) {
        profileChannelDataDao.toggleHidden(profileId, channelId)
    }

    override fun observePlayedRecently(profileId: Int): Flow<Channel?> = profileChannelDataDao.observePlayedRecently(profileId)

    override fun observeAllFavorites(profileId: Int): Flow<List<Channel>> = profileChannelDataDao.observeAllFavorites(profileId)

    override fun observeAllUnseenFavorites(profileId: Int, limit: Duration): Flow<List<Channel>> {
        // now is read once, when the flow is built, so every later emission is judged against that
        // same instant rather than the current time.
        val now = Clock.System.now().toEpochMilliseconds()
        return profileChannelDataDao.observeAllUnseenFavorites(profileId, limit.inWholeMilliseconds, now)
    }

    override fun observeRatedChannels(profileId: Int): Flow<List<Channel>> = profileChannelDataDao.observeRatedChannels(profileId)

    override fun observeContinueWatching(profileId: Int): Flow<List<Channel>> = profileChannelDataDao.observeContinueWatching(profileId)

    override fun getSelectedCategories(profileId: Long): Flow<List<String>> = profileCategoryPreferenceDao.getSelectedCategories(profileId)

    /**
     * Widens the Int id and reuses the Long-based query, so both methods observe the same data.
     */
    override fun observeCategories(profileId: Int): Flow<List<String>> = getSelectedCategories(profileId.toLong())

    override suspend fun saveSelectedCategories(profileId: Long, categories: Set<String>) {
        // Clears the old selection first, so categories left out of the new set stop being
        // selected. An empty set therefore just removes every preference for the profile.
        profileCategoryPreferenceDao.deleteAllForProfile(profileId)
        if (categories.isNotEmpty()) {
            // Each category becomes one row marked selected. Because the input is a Set, no
            // category is written twice.
            val entities = categories.map {
                ProfileCategoryPreference(
                    profileId = profileId,
                    category = it,
                    isSelected = true
                )
            }
            profileCategoryPreferenceDao.upsertPreferences(entities)
        }
    }
}
