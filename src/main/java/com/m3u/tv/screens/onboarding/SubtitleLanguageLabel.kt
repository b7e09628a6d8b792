/*
 * Draws one subtitle-language option inside a Box as white 14sp text, bold only while the shared
 * selection holds this option's code.
 */
package com.m3u.tv.screens.onboarding

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun BoxScope.SubtitleLanguageLabel(
    label: String,
    code: String,
    selectedSubtitleLanguage: MutableState<String>
) {
    // The selection is read through getSelectedSubtitleLanguage on each recomposition, so changing
    // the state moves the bold weight to the label with the matching code.
    Text(
        text = label,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = if (getSelectedSubtitleLanguage(selectedSubtitleLanguage) == code) FontWeight.Bold else FontWeight.Normal
    )
}
