package com.m3u.tv.screens.profile

import androidx.compose.runtime.getValue
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.requestFocus
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.model.HomeSectionType
import com.m3u.data.database.model.ProfileType
import com.m3u.tv.screens.dashboard.DashboardViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w1280dp-h720dp")
class ProfilesTest {
    private val s = SettingsTestRule()

    @get:Rule
    val chain = s.chain

    private fun create(name: String, type: ProfileType = ProfileType.ADULT) =
        runBlocking { s.profileRepository().create(name, type, 1) }

    @Test
    fun theSelectorListsTheProfilesAndPickingOneMakesItTheCurrentProfile() {
        val alice = create("Alice")
        val bob = create("Bob", ProfileType.KID)
        val profileVm = s.profileViewModel()
        val settingVm = s.settingViewModel()
        s.compose.setContent {
            val profiles by profileVm.profiles.collectAsStateWithLifecycle()
            ProfileSelectorScreen(profiles, { settingVm.selectProfile(it.id) }, {}, {})
        }
        s.compose.waitUntilAtLeastOneExists(hasText("Bob"), 5_000)
        s.compose.onNodeWithText("Who's watching?").assertExists()

        // The home reads the current profile through the dashboard's view model.
        val home = DashboardViewModel(s.profileRepository(), s.settings)
        s.compose.onNodeWithText("Alice").click()
        awaitMain { home.currentProfileId.value == alice.id }
        s.compose.onNodeWithText("Bob").click()
        awaitMain { home.currentProfileId.value == bob.id }
    }

    @Test
    fun aProfileIsCreatedRenamedAndDeletedInTheSettings() {
        create("Alice")
        val profileVm = s.profileViewModel()
        s.compose.setContent { ProfileScreen(vm = s.settingViewModel(), profileVm = profileVm) }
        s.compose.waitUntilAtLeastOneExists(hasText("Alice"), 5_000)

        s.compose.onNodeWithText("Add Profile").click()
        s.compose.onNode(hasSetTextAction() and hasText("Profile 2")).performTextReplacement("Carol")
        s.compose.onNodeWithText("Kids profile").click()
        s.compose.onNodeWithText("Save").click()
        awaitMain { profileVm.profiles.value.any { it.name == "Carol" } }
        assertEquals("KID", profileVm.profiles.value.single { it.name == "Carol" }.type.name)

        s.compose.onNode(hasText("Carol") and hasClickAction()).click()
        s.compose.onNode(hasSetTextAction() and hasText("Carol")).performTextReplacement("Caroline")
        s.compose.onNodeWithText("Save").click()
        awaitMain { profileVm.profiles.value.any { it.name == "Caroline" } }

        s.compose.onNode(hasText("Caroline") and hasClickAction()).requestFocus()
        s.compose.onNode(hasContentDescription("Delete Caroline")).click()
        s.compose.onNodeWithText("Delete").click()
        awaitMain { profileVm.profiles.value.map { it.name } == listOf("Alice") }
        s.compose.waitUntilDoesNotExist(hasText("Caroline"), 5_000)
    }

    @Test
    fun deletingTheLastProfileResetsTheOnboarding() {
        val only = create("Alice")
        runBlocking {
            s.settings.edit {
                it[PreferencesKeys.ONBOARDING_COMPLETED] = true
                it[PreferencesKeys.CURRENT_PROFILE_ID] = only.id
            }
        }
        s.profileViewModel().deleteProfile(only)
        awaitMain {
            runBlocking {
                !s.settings.flowOf(PreferencesKeys.ONBOARDING_COMPLETED).first() &&
                    s.settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID).first() == 0
            }
        }
    }

    @Test
    fun aHiddenRenamedHomeSectionStaysSoAfterARestart() {
        val profile = create("Alice")
        val profileVm = s.profileViewModel()
        s.compose.setContent {
            TvProfileEditScreen(
                profile, profileVm.profileRepository, profileVm.channelRepository, profileVm.playlistRepository,
                profileVm.profileHomeLayoutRepository, openCustomizeHomeDirectly = true, onConfirm = { _, _, _, _, _, _, _, _, _ -> }, onCancel = {}
            )
        }
        s.compose.waitUntilAtLeastOneExists(hasText("Watch List"), 5_000)
        // The second row is the watch list: hide it, and rename the first.
        s.compose.onAllNodesWithText("Shown")[1].click()
        s.compose.onNode(hasSetTextAction() and hasText("Continue Watching")).performTextReplacement("Keep Watching")
        s.compose.onNodeWithText("Save").click()
        s.compose.waitUntilDoesNotExist(hasText("Customize Home"), 5_000)

        // A new repository on the same database, as after a restart of the app.
        val layout = runBlocking { s.homeLayoutRepository().getHomeLayout(profile.id.toLong()) }
        assertFalse(layout.single { it.sectionType == HomeSectionType.WATCH_LIST }.isVisible)
        assertEquals("Keep Watching", layout.single { it.sectionType == HomeSectionType.CONTINUE_WATCHING }.title)
        val visible = runBlocking { s.homeLayoutRepository().observeVisibleSections(profile.id.toLong()).first() }
        assertFalse(visible.any { it.sectionType == HomeSectionType.WATCH_LIST })
    }

    @Test
    fun theAboutPageShowsTheVersionAndTheSupportCode() {
        runBlocking { s.settings.edit { it[PreferencesKeys.SUPPORT_CODE] = "K7Q2M9" } }
        s.compose.setContent { ProfileScreen(vm = s.settingViewModel(), profileVm = s.profileViewModel()) }
        s.compose.onNode(hasClickAction() and hasAnyDescendant(hasText("About"))).requestFocus()
        s.compose.waitUntilAtLeastOneExists(hasText("K7Q2M9"), 5_000)
        s.compose.onNodeWithText("App Version").assertExists()
        s.compose.onNodeWithText("1.1.0").assertExists()
    }
}
