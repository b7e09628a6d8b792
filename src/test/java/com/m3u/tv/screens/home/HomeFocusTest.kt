package com.m3u.tv.screens.home

import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.flow.settings
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.data.database.model.ProfileType
import com.m3u.stubs.library.LibraryStub
import com.m3u.tv.M3UApplication
import com.m3u.tv.TV_SCREEN
import com.m3u.tv.launchApp
import com.m3u.tv.runFor
import com.m3u.tv.runUntil
import com.m3u.tv.screenText
import com.m3u.tv.screens.Screens
import com.m3u.tv.showRoute
import com.m3u.tv.startStandIns
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home page of the app as it starts, on the dashboard, over the library stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV_SCREEN)
class HomeFocusTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun backFromADetailFocusesTheCardItWasOpenedFrom() {
        // Built-in rails, all of empty section id: Watch List (The Quiet Harbor, shown by no other
        // rail), Recently Added Movies (the selected categories keep it to Paper Rockets) and,
        // below the screen, Recently Added Series.
        val app = ApplicationProvider.getApplicationContext<M3UApplication>()
        runBlocking {
            val url = LibraryStub.url("library.m3u")
            app.playlistRepository.m3uOrThrow("Library", url)
            val profile = app.profileRepository.create("Viewer", ProfileType.ADULT, 1, filterAdultContent = false)
            app.profileRepository.saveSelectedCategories(profile.id.toLong(), setOf("Family Movies", "Drama Series"))
            app.profileRepository.toggleFavorite(profile.id, app.channelRepository.getByPlaylistUrl(url).single { it.title == "The Quiet Harbor" }.id)
            app.settings.edit { it[PreferencesKeys.CURRENT_PROFILE_ID] = profile.id }
        }
        launchApp().use { scenario ->
            fun press(keyCode: Int) = scenario.onActivity {
                it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
            }
            fun focusedText() = compose.onAllNodes(isFocused()).fetchSemanticsNodes()
                .firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
            val card = compose.onNode(hasText("The Quiet Harbor") and hasClickAction())
            // Onboarding is not completed, so the stand-in's refused licence opens no paywall.
            scenario.onActivity { it.showRoute(Screens.Dashboard()) }
            assertTrue(compose.runUntil(Duration.ofSeconds(20)) { "Recently Added Movies" in compose.screenText() })

            card.performSemanticsAction(SemanticsActions.RequestFocus)
            press(KeyEvent.KEYCODE_DPAD_CENTER)
            // The detail alone on screen: the dashboard has left the composition.
            assertTrue(compose.runUntil(Duration.ofSeconds(20)) { compose.screenText().let { "Play" in it && "Watch List" !in it } })
            press(KeyEvent.KEYCODE_BACK)
            assertTrue(compose.runUntil(Duration.ofSeconds(20)) { "Play" !in compose.screenText() })
            compose.runFor(Duration.ofSeconds(1))
            assertEquals("The Quiet Harbor", focusedText())
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = startStandIns()
    }
}
