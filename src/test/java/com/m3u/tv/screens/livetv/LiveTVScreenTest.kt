package com.m3u.tv.screens.livetv

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.pressKey
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.m3u.data.service.MediaCommand
import com.m3u.data.service.PlayerFixture
import com.m3u.tv.componentActivityChain
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTVScreenTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = componentActivityChain(rule)

    private val fixture by lazy { PlayerFixture(ApplicationProvider.getApplicationContext()) }

    @After
    fun close() = fixture.close()

    @Test
    fun anUnreachableStreamShowsItsErrorWithRetry() {
        // Nothing listens on port 1 of this machine.
        val (dead) = fixture.store("Dead" to ("http://127.0.0.1:1/live.ts" to "LIVE"))
        val model = fixture.channelViewModel()
        fixture.run { fixture.manager.play(MediaCommand.Common(dead.id)) }

        rule.setContent { LiveTVScreen(onBackPressed = {}, model = model) }

        // The app's HTTP client answers a failed connection with a made-up status (999), so the
        // screen retries three times and then shows its server error message.
        rule.waitUntil(90_000) { rule.onAllNodesWithText("Retry").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Provider Server Error").assertIsDisplayed()
        rule.onNodeWithText("Retry").assertIsDisplayed().performSemanticsAction(SemanticsActions.OnClick)
        // Retry hides the message and plays the channel again, which starts without an error.
        // Nothing left to draw, the test stops running the main looper by itself.
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            fixture.manager.playerError.value == null &&
                rule.onAllNodesWithText("Provider Server Error").fetchSemanticsNodes().isEmpty()
        }
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun theRemoteZapsAgainOnceTheChannelListIsClosedOrAChannelPickedInIt() {
        val (one) = fixture.store("One" to ("sample.ts" to "LIVE"), "Two" to ("sample.ts" to "LIVE"))
        val model = fixture.channelViewModel()
        fixture.run { fixture.manager.play(MediaCommand.Common(one.id)) }
        // In touch mode the window gives focus to no view by itself once the focused one goes, so
        // the screen must take it back (outside it, the window hands it to its first focusable).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        rule.activityRule.scenario.recreate()
        rule.setContent { LiveTVScreen(onBackPressed = {}, model = model) }

        fun press(key: Key) = rule.onRoot().performKeyInput { pressKey(key) }
        fun await(condition: () -> Boolean) = rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            condition()
        }
        fun listShown() = rule.onAllNodesWithText("All Channels").fetchSemanticsNodes().isNotEmpty()
        await { model.channel.value?.title == "One" }

        // Left opens the list, one Back key with focus in it closes it; Down then zaps and Centre
        // plays the channel.
        press(Key.DirectionLeft)
        await { rule.onAllNodes(isFocused() and hasText("One")).fetchSemanticsNodes().isNotEmpty() }
        rule.runOnUiThread {
            rule.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            rule.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        await { !listShown() }
        press(Key.DirectionDown)
        await { model.zapTarget.value?.title == "Two" }
        press(Key.Enter)
        await { model.zapTarget.value == null && model.channel.value?.title == "Two" }

        // The channel picked in the list plays and closes it, and Down zaps from it.
        press(Key.DirectionLeft)
        await { listShown() }
        rule.onNodeWithText("One").performSemanticsAction(SemanticsActions.OnClick)
        await { !listShown() && model.channel.value?.title == "One" }
        press(Key.DirectionDown)
        await { model.zapTarget.value?.title == "Two" }
        // Nothing plays once the test has closed the database.
        rule.runOnUiThread { model.cancelZap() }
    }
}
