// Stand-in for androidx.tv.material3 (tv-material, not served by this machine's registry): the TV
// Switch, drawn by androidx.compose.material3.Switch, whose colours and defaults it takes.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

typealias SwitchColors = androidx.compose.material3.SwitchColors
typealias SwitchDefaults = androidx.compose.material3.SwitchDefaults

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    colors: SwitchColors = SwitchDefaults.colors()
) {
    androidx.compose.material3.Switch(checked, onCheckedChange, modifier, colors = colors)
}
