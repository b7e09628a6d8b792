/*
 * Renders one of several small Compose pieces, chosen by kind. Each piece reads the single State
 * passed in at construction: a video format badge built from the player's current track formats,
 * the EPG coverage card, the EPG status item, or the content of a watch list button. Because
 * captured.value is read inside the composable, each piece recomposes whenever its state changes.
 * The scope argument is never read.
 */
package app.channel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.categories.EpgCard
import app.categories.EpgStatusItem
import app.icons.AppIcons
import app.refresh.EpgCoverage
import app.refresh.EpgRefreshState
import app.theme.AccentColor
import app.theme.IconTint
import kotlin.math.roundToInt

/**
 * Composable content lambdas sharing one class.
 *
 * [kind] selects the content; [captured] is the state it reads:
 *   0, 1 — video format badge (resolution, frame rate, codec)
 *   2 — EPG coverage card
 *   3 — EPG status item
 *   else — watch list button content
 */
internal class OverlayContentLambda(
    private val captured: State<*>,
    private val kind: Int,
) : @Composable (Any) -> Unit {

    /**
     * The caller must pair kind with a state of the matching type. The casts below are unchecked,
     * so a mismatch is not caught at construction and fails with a ClassCastException only when
     * the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val formatsState = captured as State<Map<Int, Format>>
                // The map is keyed by track type. If there is no video entry, or its height is
                // zero or less, nothing is drawn.
                val videoFormat = formatsState.value[C.TRACK_TYPE_VIDEO]
                if (videoFormat != null && videoFormat.height > 0) {
                    val frameRate = videoFormat.frameRate
                    // Each part may be null or empty, and such parts are dropped. For example, a
                    // 29.97 frame rate becomes "30fps", while a frame rate of zero or less leaves
                    // the fps part out. The remaining parts are joined with a middle dot.
                    val text = listOfNotNull(
                        resolutionLabel(videoFormat.height),
                        if (frameRate > 0f) "${frameRate.roundToInt()}fps" else null,
                        codecLabel(videoFormat.codecs),
                    ).filter { it.isNotEmpty() }.joinToString(" \u00b7 ")
                    // If every part comes out empty, the badge is skipped instead of drawing an
                    // empty dark box.
                    if (text.isNotEmpty()) {
                        // Modifier order matters here. The first padding is an outer margin
                        // outside the dark rounded background, and the second pads the text inside
                        // it. The focusProperties call keeps the badge out of focus traversal, so
                        // D-pad focus moves past it.
                        Box(
                            modifier = Modifier
                                .padding(16.dp)
                                .focusProperties { canFocus = false }
                                .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(6.dp))
                                .padding(horizontal = 10.dp, vertical = 5.dp),
                        ) {
                            // This uses the Material 3 Text, not the TV Text that the watch list
                            // label below uses.
                            androidx.compose.material3.Text(
                                text = text,
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }

            // Builds the same badge as kind 0, from the same kind of state and with the same
            // rules.
            1 -> {
                val formatsState = captured as State<Map<Int, Format>>
                val videoFormat = formatsState.value[C.TRACK_TYPE_VIDEO]
                if (videoFormat != null && videoFormat.height > 0) {
                    val frameRate = videoFormat.frameRate
                    val text = listOfNotNull(
                        resolutionLabel(videoFormat.height),
                        if (frameRate > 0f) "${frameRate.roundToInt()}fps" else null,
                        codecLabel(videoFormat.codecs),
                    ).filter { it.isNotEmpty() }.joinToString(" \u00b7 ")
                    if (text.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .padding(16.dp)
                                .focusProperties { canFocus = false }
                                .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(6.dp))
                                .padding(horizontal = 10.dp, vertical = 5.dp),
                        ) {
                            androidx.compose.material3.Text(
                                text = text,
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }

            2 -> {
                // The coverage may be null, and it is passed through as is; how null is shown is
                // decided inside EpgCard.
                val coverageState = captured as State<EpgCoverage?>
                EpgCard(
                    coverage = coverageState.value,
                )
            }

            3 -> {
                // The status may be null, and it is passed through unchanged; EpgStatusItem
                // decides how to show null.
                val statusState = captured as State<EpgRefreshState?>
                EpgStatusItem(
                    status = statusState.value,
                )
            }

            else -> {
                // True means the item is already in the watch list. The icon, the tint and the
                // label all switch on this one value.
                val inWatchListState = captured as State<Boolean>
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // There is no content description, because the text next to the icon states
                    // the same thing in words.
                    Icon(
                        imageVector = if (inWatchListState.value) com.google.android.gms.internal.cast.n_2.p() else AppIcons.addIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = if (inWatchListState.value) AccentColor else IconTint,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = if (inWatchListState.value) "In Watch List" else "Add to Watch List",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}
