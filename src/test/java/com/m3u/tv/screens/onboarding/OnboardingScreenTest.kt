package com.m3u.tv.screens.onboarding

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.tv.componentActivityChain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingScreenTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = componentActivityChain(rule)

    private val fixture by lazy { OnboardingFixture(rule.activity) }

    @After
    fun close() = fixture.close()

    // TV surfaces are pressed by the remote (a click action), not touched.
    private fun SemanticsNodeInteraction.press() = performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun aFirstProfileIsCreatedWithItsNameAndAvatarThenSkippingCompletesOnboarding() {
        // The root graph leaves the route once onboarding is completed
        val shown = mutableStateOf(true)
        val viewModel = fixture.viewModel
        rule.setContent {
            if (shown.value) OnboardingScreen(viewModel = viewModel)
        }
        rule.onNodeWithText("Get started").press()
        // Next stays disabled, to every kind of click, until the profile has a name.
        rule.onNodeWithText("Next").press()
        rule.onNodeWithContentDescription("Avatar 3").assertDoesNotExist()
        rule.onNode(hasSetTextAction()).performTextInput("Anna")
        rule.onNodeWithText("Next").press()
        rule.onNodeWithContentDescription("Avatar 3").press()
        rule.onNodeWithText("Next").press()
        rule.onNodeWithText("Create profile").press()
        fixture.awaitUntil { fixture.viewModel.currentStep.value == 5 }

        val profile = runBlocking { fixture.profileRepository.observeAll().first().single() }
        assertEquals("Anna" to 3, profile.name to profile.avatarId)
        rule.onNodeWithText("Add your playlist").assertExists()

        rule.onNodeWithText("Skip setup").press()
        fixture.awaitUntil { viewModel.onboardingComplete.value == true }
        assertTrue(runBlocking { fixture.settings.flowOf(PreferencesKeys.ONBOARDING_COMPLETED).first() })
        shown.value = false
        rule.waitForIdle()
    }
}
