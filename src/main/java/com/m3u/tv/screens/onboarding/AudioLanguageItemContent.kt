/*
 * Draws one entry of a lazy list of audio languages as a clickable TV surface, finding its (code,
 * name) pair in items by index. The shared MutableState holds the selected code. The colours and
 * the focus border compare that code with the row's code. A click writes the row's code into it,
 * so the rows that read the state recompose and the highlight moves to the clicked row.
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

class AudioLanguageItemContent(
    private val items: List<Pair<String, String>>,
    private val selectedAudioLanguageDelegate: MutableState<String>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items or the lookup throws; the first value is the code matched
        // against the selection and the second is the label shown.
        val item: Pair<String, String> = items[index]
        val langCode: String = item.component1()
        val langName: String = item.component2()
        // A selected row is red, a lighter red when focused, with a white focus border; other rows
        // are dark gray, medium gray when focused, with a red border; focusedScale 1 keeps focus
        // from enlarging a row, and the click lambda is remembered per langCode.
        Surface(
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(20.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (selectedAudioLanguageDelegate.value == langCode) AppColors.red else AppColors.darkGray,
                focusedContainerColor = if (selectedAudioLanguageDelegate.value == langCode) AppColors.red.copy(alpha = 0.8f) else AppColors.mediumGray
            ),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(
                        width = 2.dp,
                        color = if (selectedAudioLanguageDelegate.value == langCode) Color.White else AppColors.red
                    ),
                    shape = RoundedCornerShape(20.dp)
                )
            ),
            scale = ClickableSurfaceDefaults.scale(
                focusedScale = 1f
            ),
            onClick = remember(langCode) { { selectedAudioLanguageDelegate.value = langCode } },
            content = {
                Text(text = langName)
            }
        )
    }
}
