/*
 * Renders one of four slot layouts from a single holder. Content switches on kind, reads count as
 * a number that is shown or tested in the layout, and casts payload to the type that layout needs.
 * Kinds 0 to 2 expect payload to be a String, and every other kind expects a no-argument callback.
 * A holder built with the wrong payload for its kind fails with a ClassCastException only when
 * Content is composed. The holder keeps no state of its own, so each composition reads the same
 * three values.
 */
package app.epg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import components.IndexedItem
import icons.headerIcon
import theme.AccentColor
import theme.SectionTitleSize

/** Slot content whose layout is chosen by [kind]; [payload] is a String, or the click callback for the last kind. */
class ContentSlot(
    val count: Int,
    val payload: Any,
    val kind: Int,
) {
    /**
     * Takes the String payload first, so a call such as ContentSlot("Movies", 5, 2) resolves here
     * and is reordered into the primary constructor.
     */
    constructor(payload: String, count: Int, kind: Int) : this(count, payload, kind)

    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val h = payload as String
                Row(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Fully qualified to use the non-TV Material 3 Text, since the imported Text
                    // is the TV one.
                    androidx.compose.material3.Text(
                        text = h,
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // The icon is shown for any count below 3, including negatives, and a count of
                    // 3 hides it.
                    if (count < 3) {
                        Spacer(Modifier.width(8.dp))
                        androidx.compose.material3.Icon(
                            imageVector = headerIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = Color.White,
                        )
                    }
                }
            }
            1 -> {
                val it = payload as String
                Column(
                    modifier = Modifier.fillMaxSize().padding(12.dp),
                ) {
                    // Prefixes count with E, so count 4 shows as E4 above the two-line, ellipsized
                    // payload text.
                    Text(text = "E$count", color = AccentColor, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                    Text(
                        text = it,
                        color = AccentColor.copy(alpha = 0.8f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
            2 -> {
                val name = payload as String
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = name.uppercase(),
                        style = MaterialTheme.typography.headlineSmall.copy(
                            fontSize = SectionTitleSize,
                            fontWeight = FontWeight.Light,
                        ),
                    )
                    // The suffix appears only for positive counts: count 12 gives "· View All
                    // (12)", while 0 or a negative count shows the uppercased name alone.
                    if (count > 0) Text(
                        "· View All ($count)",
                        style = MaterialTheme.typography.headlineSmall.copy(
                            color = Color(0xFF999999),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W900,
                        ),
                    )
                }
            }
            else -> {
                // Any kind other than 0 to 2, including negatives, lands here, so payload must be
                // a no-argument callback, and a String payload makes the cast throw.
                @Suppress("UNCHECKED_CAST")
                val onClick = payload as () -> Unit
                // count and the callback are handed to IndexedItem unchanged.
                IndexedItem(count, onClick)
            }
        }
    }
}
