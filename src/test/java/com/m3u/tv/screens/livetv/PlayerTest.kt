package com.m3u.tv.screens.livetv

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocusable
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.m3u.stubs.StubServer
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
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The player as the app opens it from Live TV on the dashboard, driven by the remote's keys. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV_SCREEN)
class PlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * In touch mode the window gives focus to no view by itself once the focused one goes, so the
     * screen must take it back (outside it, the window hands it to its first focusable).
     */
    @Before
    fun touchMode() = InstrumentationRegistry.getInstrumentation().setInTouchMode(true)

    private fun shows(text: String) = compose.runUntil(Duration.ofSeconds(20)) { text in compose.screenText() }

    /**
     * The dashboard opened behind the licence check, Live TV chosen in its sidebar, and the
     * channel [rows] down its guide (sorted by title) opened with OK.
     */
    private fun ActivityScenario<Activity>.play(rows: Int) {
        onActivity { it.showRoute(Screens.Dashboard()) }
        assertTrue(shows("Recently Added Movies"))
        compose.onNodeWithContentDescription("Live TV").performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(shows("Harbor Sports"))
        compose.onAllNodes(isFocusable() and hasAnyDescendant(hasText("Harbor Sports"))).onLast()
            .performSemanticsAction(SemanticsActions.RequestFocus)
        repeat(rows) { press(KeyEvent.KEYCODE_DPAD_DOWN) }
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(shows("Add to favourites"))
        // In touch mode the window keeps no focus once the guide that held it goes; the screen
        // takes it, as it does out of touch mode.
        compose.onAllNodes(isFocusable() and hasAnyDescendant(hasText("Add to favourites"))).onFirst()
            .performSemanticsAction(SemanticsActions.RequestFocus)
        compose.runFor(Duration.ofSeconds(1))
    }

    private fun listShown() = "All Channels" in compose.screenText()

    @Test
    fun aChannelPickedInTheListWithOkPlaysAndTheRemoteGoesOn() {
        libraryProfile(emptySet())
        launchApp().use { scenario ->
            scenario.play(rows = 0)
            scenario.press(KeyEvent.KEYCODE_DPAD_LEFT)
            assertTrue(compose.runUntil(Duration.ofSeconds(10)) { compose.onAllNodes(isFocused() and hasText("Harbor News HD")).fetchSemanticsNodes().isNotEmpty() })
            scenario.press(KeyEvent.KEYCODE_DPAD_DOWN)
            scenario.press(KeyEvent.KEYCODE_DPAD_CENTER)
            // Frames at about a TV's pace while the list slides out, so the pick plays meanwhile.
            repeat(30) {
                compose.mainClock.advanceTimeBy(16)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue(compose.runUntil(Duration.ofSeconds(10)) { !listShown() && "Harbor Sports" in compose.screenText() })
            compose.runFor(Duration.ofSeconds(1))
            // Down zaps (in the channel's category, where it is alone: the bar gives way to the
            // zap preview), Left opens the list again.
            scenario.press(KeyEvent.KEYCODE_DPAD_DOWN)
            assertTrue(compose.runUntil(Duration.ofSeconds(10)) { "Add to favourites" !in compose.screenText() })
            scenario.press(KeyEvent.KEYCODE_DPAD_LEFT)
            assertTrue(compose.runUntil(Duration.ofSeconds(10)) { listShown() })
        }
    }

    @Test
    fun afterRetryOnAFailingChannelTheRemoteReachesThePlayer() {
        libraryProfile(emptySet())
        runBlocking { app.playlistRepository.m3uOrThrow("Relay", "${StubServer.baseUrl}relay/list.m3u") }
        launchApp().use { scenario ->
            scenario.play(rows = 1)
            // A 404 is final: the error shows at once, with no automatic retry.
            assertTrue(shows("Channel Not Found"))
            relayUp = true
            compose.onNode(hasText("Retry") and hasClickAction()).performSemanticsAction(SemanticsActions.RequestFocus)
            scenario.press(KeyEvent.KEYCODE_DPAD_CENTER)
            assertTrue(compose.runUntil(Duration.ofSeconds(10)) { "Channel Not Found" !in compose.screenText() })
            compose.runFor(Duration.ofSeconds(2))
            scenario.press(KeyEvent.KEYCODE_DPAD_LEFT)
            assertTrue(compose.runUntil(Duration.ofSeconds(10)) { listShown() })
        }
    }

    @Test
    fun okAfterOneBackFromTheBarLeavesTheFavouriteAlone() {
        libraryProfile(emptySet())
        launchApp().use { scenario ->
            scenario.play(rows = 0)
            // OK moves focus onto the bar, the first Back gives it back to the screen, the bar stays.
            scenario.press(KeyEvent.KEYCODE_DPAD_CENTER)
            assertTrue(compose.runUntil(Duration.ofSeconds(10)) { compose.onAllNodes(isFocused() and hasClickAction()).fetchSemanticsNodes().isNotEmpty() })
            scenario.press(KeyEvent.KEYCODE_BACK)
            compose.runFor(Duration.ofSeconds(1))
            assertTrue("Add to favourites" in compose.screenText())
            scenario.press(KeyEvent.KEYCODE_DPAD_CENTER)
            compose.runFor(Duration.ofSeconds(2))
            assertFalse("Favourite" in compose.screenText())
            assertTrue("Add to favourites" in compose.screenText())
        }
    }

    companion object {
        private val app get() = ApplicationProvider.getApplicationContext<M3UApplication>()

        /** Whether the relay channel's stream answers; until then it is not found (404). */
        @Volatile
        private var relayUp = false

        @BeforeClass
        @JvmStatic
        fun servers() {
            startStandIns()
            // A one-channel playlist whose stream plays the sample once it is up.
            StubServer.context("/relay/") { ex ->
                when {
                    ex.requestURI.path.endsWith(".m3u") -> StubServer.respond(
                        ex, 200, "#EXTM3U\n#EXTINF:-1 group-title=\"News\",Harbor Relay\n${StubServer.baseUrl}relay/live.ts\n", "audio/x-mpegurl"
                    )
                    relayUp -> StubServer.respond(ex, 200, File(FileStub.dir, "sample.ts").readBytes(), "video/mp2t")
                    else -> StubServer.respond(ex, 404, "not found", "text/plain")
                }
            }
        }
    }
}
