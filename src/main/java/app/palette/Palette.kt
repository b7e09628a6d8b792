package app.palette

import androidx.compose.ui.graphics.Color

// The colours of the app's dark scheme (MainActivity): a red primary and white text on dark reds.
// The theme objects under other packages take the same colours from here.
val PrimaryColor = Color(0xFFEA2A33)
val ForegroundColor = Color(0xFFFFFFFF)
val BackgroundColor = Color(0xFF1C0F0F)
val SurfaceColor = Color(0xFF2A1616)
val SurfaceVariantColor = Color(0xFF382929)
val SecondaryContainerColor = Color(0xFF4A3636)
