package com.m3u.tv

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.darkColorScheme
import app.helper.LocalHelper
import app.helper.PreferenceStore
import app.notice.DeviceNotice
import app.palette.BackgroundColor
import app.palette.ForegroundColor
import app.palette.PrimaryColor
import app.palette.SecondaryContainerColor
import app.palette.SurfaceColor
import app.palette.SurfaceVariantColor
import app.background.MainActivityInvoker
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : ComponentActivity() {

    /**
     * One store per activity instance, handed to the whole UI tree through LocalHelper below.
     */
    private val helper = PreferenceStore(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked on every onCreate, so the notice decision follows the current device.
        val isTv = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        setContent {
            // Devices without leanback support start with the notice shown
            var enabled by remember { mutableStateOf(!isTv) }
            if (enabled) {
                // Dismissing sets the flag to false, and nothing here sets it back.
                DeviceNotice { enabled = false }
            }
            // The notice sits outside this theme and does not get the dark color scheme.
            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = PrimaryColor,
                    onPrimary = ForegroundColor,
                    background = BackgroundColor,
                    onBackground = ForegroundColor,
                    surface = SurfaceColor,
                    onSurface = ForegroundColor,
                    surfaceVariant = SurfaceVariantColor,
                    secondaryContainer = SecondaryContainerColor
                )
            ) {
                Box(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
                    // Text and icons default to ForegroundColor unless they set their own color.
                    CompositionLocalProvider(
                        LocalHelper provides helper,
                        LocalContentColor provides MaterialTheme.colorScheme.onBackground
                    ) {
                        // Back presses go through the activity's dispatcher, so registered
                        // callbacks run first, then the default finish.
                        MainActivityInvoker(onBackPressed = { onBackPressedDispatcher.onBackPressed() })
                    }
                }
            }
        }
    }
}
