package app.categories

import androidx.compose.ui.graphics.Color

// Colours the screens of this package read: the green highlight of the playlist action and the
// text colour of the EPG setup counts.
val HighlightColor = Color(0xFF4ADE80)
val textColor = Color(0xFFFFFFFF)
