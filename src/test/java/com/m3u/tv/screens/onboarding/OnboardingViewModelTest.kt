package com.m3u.tv.screens.onboarding

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.stubs.TmdbStub
import com.m3u.stubs.files.FileStub
import com.m3u.stubs.library.LibraryStub
import com.m3u.stubs.xtream.XtreamStub
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingViewModelTest {
    private val fixture = OnboardingFixture(ApplicationProvider.getApplicationContext())
    private val viewModel = fixture.viewModel

    @After
    fun close() = fixture.close()

    private fun createProfile() {
        viewModel.createFirstProfile("Anna", isKid = false, avatarId = 7)
        fixture.awaitUntil { viewModel.currentStep.value == 5 }
    }

    @Test
    fun anM3uUrlIsImportedWithProgressAndItsChosenCategoriesSaved() = runBlocking {
        createProfile()
        val url = FileStub.url("playlist.m3u")
        viewModel.addPlaylist("", url)
        assertEquals(6, viewModel.currentStep.value)
        fixture.awaitUntil { !viewModel.isLoading.value }

        assertEquals(null, viewModel.errorMessage.value)
        assertEquals(3, viewModel.loadingProgress.value?.totalCount)
        assertEquals(setOf("News", "Sports"), viewModel.loadingProgress.value?.categoryGroups?.keys)
        assertEquals(3, fixture.channelRepository.getByPlaylistUrl(url).size)

        viewModel.nextStep()
        viewModel.completeOnboarding(setOf("Sports"))
        fixture.awaitUntil { runBlocking { fixture.settings.flowOf(PreferencesKeys.ONBOARDING_COMPLETED).first() } }
        val profile = fixture.profileRepository.observeAll().first().single()
        assertEquals(listOf("Sports"), fixture.profileRepository.getSelectedCategories(profile.id.toLong()).first())
        assertEquals(profile.id, fixture.settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID).first())
    }

    @Test
    fun anImportedM3uPrefetchesTmdbMetadataForItsMoviesAndSeries() {
        val tmdb = TmdbStub.start()
        val before = tmdb.requests.get()
        createProfile()
        val url = LibraryStub.url("library.m3u")
        viewModel.addPlaylist("", url)
        fixture.awaitUntil { !viewModel.isLoading.value }

        val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        fixture.awaitUntil {
            work.getWorkInfosForUniqueWork("tmdb-prefetch:$url").get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED
        }
        assertTrue(tmdb.requests.get() > before)
    }

    @Test
    fun anXtreamLoginIsCheckedAndImported() = runBlocking {
        val server = XtreamStub.start()
        viewModel.validateXtreamCredentials(server, "demo", "demo")
        fixture.awaitUntil { !viewModel.isLoading.value }
        assertEquals(true, viewModel.validationResult.value?.isValid)
        assertEquals(2, viewModel.validationResult.value?.liveCount)

        viewModel.addXtreamPlaylist(server, "demo", "demo", setOf(XtreamType.LIVE, XtreamType.VOD))
        fixture.awaitUntil { !viewModel.isLoading.value }
        assertEquals(null, viewModel.errorMessage.value)
        val urls = fixture.playlistRepository.getAll().map { it.url }
        assertEquals(listOf(true, true, false), listOf("live", "vod", "series").map { kind -> urls.any { "type=$kind" in it } })
        val categories = viewModel.loadingProgress.value!!.categoryGroups.keys
        assertTrue(categories.containsAll(setOf("LIVE:News", "LIVE:Sports", "VOD:Drama")) && categories.none { it.startsWith("SERIES:") })
    }

    @Test
    fun badUrlsAndWrongXtreamCredentialsShowTheirMessages() {
        viewModel.addPlaylist("", " ")
        assertEquals("Please enter a valid URL", viewModel.errorMessage.value)
        viewModel.addPlaylist("", "ftp://example.com/list.m3u")
        assertEquals("Please enter a valid URL starting with http:// or https://", viewModel.errorMessage.value)

        viewModel.validateXtreamCredentials(XtreamStub.start(), "demo", "wrong")
        fixture.awaitUntil { !viewModel.isLoading.value }
        assertEquals("Invalid username or password, or subscription expired.", viewModel.errorMessage.value)
        assertEquals(false, viewModel.validationResult.value?.isValid)
    }

    @Test
    fun playlistsSentToThisDeviceArriveByQrPollingAndAllTheirCategoriesShow() = runBlocking {
        fixture.awaitUntil { viewModel.bearCoreDeviceId.value != null && viewModel.pairingUrl.value != null }
        val provider = fixture.deviceService.addPlaylistUrl(
            viewModel.bearCoreDeviceId.value!!, XtreamStub.start(), "Provider", "XTREAM",
            metadata = mapOf("username" to "demo", "password" to "demo")
        )
        val url = FileStub.url("playlist.m3u")
        val sent = fixture.deviceService.addPlaylistUrl(
            viewModel.bearCoreDeviceId.value!!, url, "Phone list", "M3U", epgUrl = FileStub.url("guide.xml")
        )
        viewModel.startQrCodePolling()
        fixture.awaitUntil { viewModel.qrPollingCompleted.value && !viewModel.isPolling.value }

        assertEquals("Phone list", fixture.playlistRepository.get(url)?.title)
        assertEquals(3, fixture.channelRepository.getByPlaylistUrl(url).size)
        assertTrue(provider.confirmed && sent.confirmed)
        assertTrue(viewModel.loadingProgress.value!!.categoryGroups.keys.containsAll(setOf("LIVE:News", "VOD:Drama", "News", "Sports")))
        assertEquals(listOf(FileStub.url("guide.xml")), fixture.playlistRepository.observeAllEpgs().first().map { it.url })
    }

    @Test
    fun anEpgSourceIsValidatedAndAdded() = runBlocking {
        val url = FileStub.url("guide.xml")
        val progress = androidx.compose.runtime.mutableStateOf("")
        val result = androidx.compose.runtime.mutableStateOf("")
        val validatedUrl = androidx.compose.runtime.mutableStateOf("")
        val validating = androidx.compose.runtime.mutableStateOf(true)
        validateEpgSource(url, progress, result, validatedUrl, validating)
        assertTrue(result.value, result.value.startsWith("valid:"))
        assertEquals(url, validatedUrl.value)

        viewModel.addEpgSource(url)
        fixture.awaitUntil { runBlocking { fixture.playlistRepository.observeAllEpgs().first().isNotEmpty() } }
        viewModel.deleteEpgSource(url)
        fixture.awaitUntil { runBlocking { fixture.playlistRepository.observeAllEpgs().first().isEmpty() } }
    }
}
