package com.m3u.data.repository.profile

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.content.AgeGroup
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.core.architecture.preferences.set
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ContentType
import com.m3u.data.database.model.HomeSectionType
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.ProfileType
import com.m3u.data.repository.continuewatching.ContinueWatchingRepositoryImpl
import com.m3u.data.repository.playlist.Repositories
import com.m3u.data.service.ProvidedServicesModule
import com.m3u.tv.screens.profile.ProfileViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val repositories = Repositories(context)
    private val database = repositories.database
    private val settings = ProvidedServicesModule.provideSettings(context)

    // Built with the arguments the Dagger component gives them (cases 32 and 28).
    private val homeLayout = ProfileHomeLayoutRepositoryImpl(
        database.profileHomeSectionPreferenceDao(),
        database.profileCategoryPreferenceDao(),
        repositories.channelRepository,
        ContinueWatchingRepositoryImpl(database.continueWatchingDao()),
        repositories.playlistRepository,
        database.profileChannelDataDao()
    )
    private val profiles = ProfileRepositoryImpl(
        database.profileDao(),
        database.profileCategoryPreferenceDao(),
        database.profileChannelDataDao(),
        homeLayout
    )

    @Test
    fun aProfileIsCreatedSwitchedToEditedAndDeleted() = runBlocking {
        val viewModel = ProfileViewModel(
            profiles, repositories.channelRepository, repositories.playlistRepository, homeLayout, settings
        )
        viewModel.createProfile("Kid", ProfileType.KID, avatarId = 2)
        val created = eventually { profiles.observeAll().first().singleOrNull() }
        assertEquals(AgeGroup.KID, created.type)

        // Switching writes the current-profile key, as the end of onboarding does.
        settings.set(PreferencesKeys.CURRENT_PROFILE_ID, created.id)
        profiles.updateLastUsed(created.id)
        assertEquals(created.id, settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID).first())

        viewModel.updateProfile(created.copy(name = "Kids"))
        eventually { profiles.get(created.id)?.takeIf { it.name == "Kids" } }

        // Deleting the last profile leaves no current profile.
        viewModel.deleteProfile(profiles.get(created.id)!!)
        eventually { settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID).first().takeIf { it == 0 } }
        assertEquals(emptyList<Any>(), profiles.observeAll().first())
    }

    @Test
    fun aFavouriteToggledOnAChannelShowsInTheHomeRail() = runBlocking {
        val url = "http://localhost/list.m3u"
        database.playlistDao().insertOrReplace(Playlist(title = "List", url = url))
        database.channelDao().insertOrReplaceAll(
            arrayOf(Channel(url = "http://h/1.ts", category = "News", title = "One", playlistUrl = url, contentType = ContentType.LIVE.name))
        )
        val channel = repositories.channelRepository.getByPlaylistUrl(url).single()
        val profile = profiles.create("Me", ProfileType.ADULT, avatarId = 1)

        // As the detail pages' "My List" toggles a favourite.
        profiles.toggleFavorite(profile.id, channel.id)

        val rail = homeLayout.observeVisibleSections(profile.id.toLong()).first()
            .single { it.sectionType == HomeSectionType.FAVORITE_LIVE_CHANNELS }
        assertEquals(listOf("One"), rail.channels.map { it.title })
    }

    private suspend fun <T : Any> eventually(read: suspend () -> T?): T {
        repeat(200) {
            read()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        error("Timed out")
    }
}
