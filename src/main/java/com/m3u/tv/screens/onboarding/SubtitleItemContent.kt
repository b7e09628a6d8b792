/*
 * Renders one subtitle-language choice in a lazy list as a clickable TV surface, reading the
 * (code, name) pair at the given index. Selection lives in the shared MutableState: the styling
 * compares its value with this row's code, and a click stores this row's code there. The rows that
 * read that state then recompose, so exactly the matching row shows as selected.
 */
package com.m3u.tv.screens.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.m3u.tv.ui.theme.AppColors

class SubtitleItemContent(
    private val items: List<Pair<String, String>>,
    private val selectedSubtitleLanguageDelegate: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items; first is the language code and second is the name
        // displayed.
        val item = items[index]
        val langCode = item.first
        val langName = item.second
        // Same styling as the audio rows: the selected row is red with a white focus border, and
        // the others are gray with a red one; the onClick lambda is rebuilt only when langCode
        // changes.
        Surface(
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(20.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (selectedSubtitleLanguageDelegate.value == langCode) AppColors.red else AppColors.darkGray,
                focusedContainerColor = if (selectedSubtitleLanguageDelegate.value == langCode) AppColors.red.copy(alpha = 0.8f) else AppColors.mediumGray
            ),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(
                        width = 2.dp,
                        color = if (selectedSubtitleLanguageDelegate.value == langCode) Color.White else AppColors.red
                    ),
                    shape = RoundedCornerShape(20.dp)
                )
            ),
            scale = ClickableSurfaceDefaults.scale(
                focusedScale = 1f
            ),
            onClick = remember(langCode) { { selectedSubtitleLanguageDelegate.value = langCode } },
            content = {
                Text(text = langName)
            }
        )
    }
}
