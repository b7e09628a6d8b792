/*
 * Suspending helpers for the home screen: forwarding a value to a task handler, animating an
 * offset, fading an alpha value, emitting ticks and creating a default layout for the current
 * profile.
 */
package app.suspend

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import app.flow.observeSetting
import app.home.HomeViewModel
import app.motion.offsetSpec
import app.task.TaskHost
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.stateIn
import app.state.x0_2

internal suspend fun runOwnerTask(owner: TaskHost, value: Long) {
    owner.handler.handle(value)
}

/**
 * Creates the default layout for the current profile when it has none yet.
 */
internal suspend fun ensureLayoutInitialized(viewModel: HomeViewModel) {
    val profileLayout = viewModel.channelUseCase

    // The suspending stateIn waits for the setting's first value; that value is converted to Long
    // and becomes the profile id.
    val profileId = viewModel.dataStore.observeSetting(PreferencesKeys.CURRENT_PROFILE_ID).stateIn(viewModel.viewModelScope).value.toLong()

    Log.d("HomeViewModel", "ensureLayoutInitialized: profileId=$profileId")

    // Ids of zero or below skip both the layout lookup and its creation.
    if (profileId > 0L) {
        val currentLayout = profileLayout.getOrCreateLayout(profileId)
        Log.d("HomeViewModel", "Current layout size: ${currentLayout.size}")

        // Defaults are written only when getOrCreateLayout returns an empty layout, so existing
        // layouts are left unchanged.
        if (currentLayout.isEmpty()) {
            Log.d("HomeViewModel", "No layout found — creating default visible sections")
            profileLayout.initializeDefaultLayout(profileId)
        }
    }
}

internal suspend fun runAnimationTask(animatable: Animatable<Offset, AnimationVector2D>, target: Offset) {
    animatable.animateTo(target, offsetSpec)
}

/**
 * Sets [alpha] to 1 and lowers it linearly to 0 over three seconds, updating every 16 ms.
 */
internal suspend fun fadeOut(alpha: x0_2) {
    alpha.h(1.0f)
    val start = System.currentTimeMillis()
    delay(16L)
    while (true) {
        // Based on elapsed wall-clock time, so late delays do not stretch the fade: after 1500 ms
        // the value is 0.5.
        var value = 1.0f - (System.currentTimeMillis() - start) / 3000.0f
        if (value < 0.0f) {
            value = 0.0f
        }
        alpha.h(value)
        // Ends once the value read back through alpha.g() is 0 or less, which happens after 3000
        // ms because of the clamp.
        if (alpha.g() <= 0.0f) {
            return
        }
        delay(16L)
    }
}

/**
 * Sends [Unit] every [period] milliseconds, the first one after one period.
 */
internal suspend fun ProducerScope<Unit>.emitTicks(period: Long) {
    delay(period)
    // Runs until the producer is cancelled; send suspends while the channel cannot take the value.
    while (true) {
        send(Unit)
        delay(period)
    }
}
