/*
 * Supplies the content for a row-scoped slot, such as a button, on the forced update screen: white
 * semibold 16 sp text reading "Update Now". It is created once and shared, so the label and style
 * stay the same wherever it is used.
 */
package com.m3u.tv.screens.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object `ComposableSingletons$ForceUpdateScreenKt` {
    val `lambda$755006240` = androidx.compose.runtime.internal.composableLambdaInstance(
        755006240,
        false,
        block = @Composable { RowScope: RowScope ->
            Text(
                text = "Update Now",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }) as @Composable RowScope.() -> Unit
}
