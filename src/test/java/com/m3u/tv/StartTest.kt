package com.m3u.tv

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.flow.settings
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.stubs.DeviceServiceStub
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The program's start, from the manifest against the stand-ins: a first run opens onboarding;
 * once onboarding is completed, the device service's refusal opens the paywall; a forced update
 * opens the force-update screen from wherever the app is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TV_SCREEN)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstRunOpensOnboarding() {
        launchApp().use {
            assertTrue(compose.runUntil(Duration.ofSeconds(20)) { "Welcome" in compose.screenText() })
        }
    }

    @Test
    fun completedOnboardingMeetsThePaywall() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        runBlocking { context.settings.edit { it[PreferencesKeys.ONBOARDING_COMPLETED] = true } }
        launchApp().use {
            assertTrue(compose.runUntil(Duration.ofSeconds(30)) {
                "Your Free Trial Is Over" in compose.screenText()
            })
        }
    }

    @Test
    fun forcedUpdateOpensTheForceUpdateScreen() {
        DeviceServiceStub.forceUpdate = true
        try {
            launchApp().use {
                assertTrue(compose.runUntil(Duration.ofSeconds(30)) {
                    compose.screenText().any { it.startsWith("Please update to v") }
                })
            }
        } finally {
            DeviceServiceStub.forceUpdate = false
        }
    }

    @Test
    fun helloGoesOutAgainWhenTheAppComesBackToTheForeground() {
        launchApp().use { app ->
            compose.runUntil(Duration.ofSeconds(20)) { DeviceServiceStub.hellos.get() > 0 }
            val before = DeviceServiceStub.hellos.get()
            app.moveToState(Lifecycle.State.CREATED)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            app.moveToState(Lifecycle.State.RESUMED)
            assertTrue(compose.runUntil(Duration.ofSeconds(20)) { DeviceServiceStub.hellos.get() > before })
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = startStandIns()
    }
}
