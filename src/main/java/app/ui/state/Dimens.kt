package app.ui.state

import androidx.compose.ui.unit.dp

object Dimens {
    val sectionPadding = 48.dp
}
