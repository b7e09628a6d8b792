/*
 * Draws a single label-based slot, with Content picking one of five layouts from kind. Kinds 0 to
 * 2 fill the available space and centre their one child. Kind 3 emits an icon, spacer and text
 * straight into the caller's layout, and any other kind falls back to full-width centred text.
 * Only label and kind are read, so the same instance renders identically on every recomposition.
 */
package app.epg

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

/** Slot content showing [label]; [kind] chooses the layout. */
class ListItemSlot(
    val label: String,
    val kind: Int,
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> Box(Modifier.fillMaxSize().padding(horizontal = 24.dp), contentAlignment = Alignment.Center) {
                androidx.compose.material3.Text(
                    text = label,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            1 -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Kind 1 draws only a small delete icon, and label appears solely in the
                // accessibility description, for example "Delete Favourites".
                Icon(Icons.Default.Delete, "Delete $label", Modifier.size(14.dp), Color(0xFFB89D9F))
            }
            2 -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                androidx.compose.material3.Text(
                    text = label,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // These three children have no wrapping layout, so their arrangement comes from
            // whatever Row, Column or Box calls Content.
            3 -> {
                Icon(Icons.Default.ArrowBack, null, Modifier.size(24.dp))
                Spacer(Modifier.width(8.dp))
                Text(text = label, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }
            else -> {
                // Fallback for every kind outside 0 to 3, including negative values.
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
