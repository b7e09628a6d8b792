package com.m3u.tv.screens.home

import android.app.Activity
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.m3u.stubs.files.FileStub
import com.m3u.tv.M3UApplication
import com.m3u.tv.TV_SCREEN
import com.m3u.tv.launchApp
import com.m3u.tv.libraryProfile
import com.m3u.tv.press
import com.m3u.tv.runFor
import com.m3u.tv.runUntil
import com.m3u.tv.screenText
import com.m3u.tv.screens.Screens
import com.m3u.tv.showRoute
import com.m3u.tv.startStandIns
import kotlinx.coroutines.runBlocking
import java.time.Duration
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
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The dashboard opened behind the licence check (onboarding is not completed, so no paywall). */
    private fun ActivityScenario<Activity>.showHome() {
        onActivity { it.showRoute(Screens.Dashboard()) }
        assertTrue(compose.runUntil(Duration.ofSeconds(20)) { "Recently Added Movies" in compose.screenText() })
    }

    private fun click(node: SemanticsNodeInteraction) {
        node.performSemanticsAction(SemanticsActions.OnClick)
        compose.runFor(Duration.ofSeconds(1))
    }

    @Test
    fun homeChosenFromTheSidebarShowsATitleAddedToMyListMeanwhile() {
        libraryProfile(setOf("Family Movies"))
        launchApp().use { scenario ->
            scenario.showHome()
            click(compose.onNodeWithContentDescription("Movies"))
            click(compose.onAllNodes(hasText("Paper Rockets") and hasClickAction()).onFirst())
            assertTrue(compose.runUntil(Duration.ofSeconds(20)) { "My List" in compose.screenText() })
            click(compose.onNode(hasText("My List") and hasClickAction()))
            scenario.press(KeyEvent.KEYCODE_BACK)
            // Home left longer than its sections' flow outlives its last subscriber.
            compose.runFor(Duration.ofSeconds(6))
            click(compose.onNodeWithContentDescription("Home"))
            // On screen with no key pressed: the list, left at its top, stays there as the rail
            // comes in front of the last visit's.
            assertTrue(compose.screenText().toString(), compose.runUntil(Duration.ofSeconds(20)) {
                compose.onAllNodes(hasText("Watch List")).run { fetchSemanticsNodes().isNotEmpty() && onFirst().isDisplayed() }
            })
        }
    }

    @Test
    fun backFromADetailFocusesTheCardItWasOpenedFrom() {
        // Built-in rails, all of empty section id: Watch List (The Quiet Harbor, shown by no other
        // rail), Recently Added Movies (the selected categories keep it to Paper Rockets) and,
        // below the screen, Recently Added Series.
        libraryProfile(setOf("Family Movies", "Drama Series"), "The Quiet Harbor")
        launchApp().use { scenario ->
            fun focusedText() = compose.onAllNodes(isFocused()).fetchSemanticsNodes()
                .firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
            val card = compose.onNode(hasText("The Quiet Harbor") and hasClickAction())
            scenario.showHome()

            card.performSemanticsAction(SemanticsActions.RequestFocus)
            scenario.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // The detail alone on screen: the dashboard has left the composition.
            assertTrue(compose.runUntil(Duration.ofSeconds(20)) { compose.screenText().let { "Play" in it && "Watch List" !in it } })
            scenario.press(KeyEvent.KEYCODE_BACK)
            assertTrue(compose.runUntil(Duration.ofSeconds(20)) { "Play" !in compose.screenText() })
            compose.runFor(Duration.ofSeconds(1))
            assertEquals("The Quiet Harbor", focusedText())
        }
    }

    @Test
    fun aCategoryWithAPercentAndAPlusInItsNameOpensFromMoviesAndBackReturns() {
        runBlocking { ApplicationProvider.getApplicationContext<M3UApplication>().playlistRepository.m3uOrThrow("Special", FileStub.url("special.m3u")) }
        libraryProfile(setOf("100% Drama+ Movies"))
        launchApp().use { scenario ->
            scenario.showHome()
            click(compose.onNodeWithContentDescription("Movies"))
            assertTrue(compose.runUntil(Duration.ofSeconds(20)) { "100% Drama+ Movies" in compose.screenText() })
            click(compose.onNode(hasText("100% Drama+ Movies") and hasClickAction()))
            assertTrue(compose.screenText().toString(), compose.runUntil(Duration.ofSeconds(20)) {
                compose.screenText().let { "Back" in it && "100% Drama+ Movies" in it && "Paper Moon" in it }
            })
            scenario.press(KeyEvent.KEYCODE_BACK)
            assertTrue(compose.runUntil(Duration.ofSeconds(20)) { compose.screenText().let { "Back" !in it && "· View All (1)" in it } })
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = startStandIns()
    }
}
