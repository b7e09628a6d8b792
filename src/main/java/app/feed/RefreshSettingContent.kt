/*
 * Draws a setting label in one of three styles picked by kind: 0 a padded one-line label, 1 a
 * centered box with display text for a refresh-interval key, any other kind a padded plain row;
 * selected changes the weight in all three and the color in the first two.
 */
package app.feed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.theme.ColorPalette
import kotlin.jvm.functions.Function3

class RefreshSettingContent(
    private val kind: Int,
    private val label: String,
    private val selected: Boolean,
) : Function3<BoxScope, Composer, Int, kotlin.Unit> {

    /**
     * The two-argument form always uses kind 1, so label is read as an interval key.
     */
    constructor(label: String, selected: Boolean) : this(1, label, selected)

    override fun invoke(scope: BoxScope, composer: Composer, unused: Int) {
        when (kind) {
            0 -> {
                // Only horizontal padding, and with maxLines 1 and ellipsis, a long label is cut
                // rather than wrapped.
                Box(modifier = e_2.c.padding(horizontal = 12.dp), contentAlignment = h1.d_2.l) {
                    Text(label, color = if (selected) ColorPalette.Accent else Color(0xFF888888), fontSize = 13.sp, fontWeight = if (selected) v2.n_2.o else v2.n_2.m, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
            1 -> {
                val interval = label
                Box(modifier = e_2.c, contentAlignment = h1.d_2.m) {
                    // The keys off, app_reload, 24h and weekly map to fixed text; any unknown key
                    // also shows Off.
                    val text = when (interval) {
                        "off" -> "Off"
                        "app_reload" -> "Every App Reload"
                        "24h" -> "Every 24 Hours"
                        "weekly" -> "Every Week"
                        else -> "Off"
                    }
                    Text(text = text, color = if (selected) o1.r_2.d else Color(0xFFB89D9F), fontSize = 11.sp, fontWeight = if (selected) v2.n_2.o else v2.n_2.m, textAlign = TextAlign.Center, maxLines = 1)
                }
            }
            else -> {
                // Unlike the other kinds there is no inner Box; the padding sits on the Text
                // itself and its color ignores selected.
                Text(
                    text = label,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                    color = o1.r_2.d,
                    fontSize = 14.sp,
                    fontWeight = if (selected) v2.n_2.o else v2.n_2.l,
                )
            }
        }
    }
}
