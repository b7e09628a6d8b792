/*
 * Renders a text label as a composable body inside a box scope and emphasizes it when the shared
 * selected value equals this label's value. The caller passes in the selection state, so labels
 * that share one state object highlight at most the one whose value matches. Both branches of kind
 * draw the same text with the same styling; only the font changes with the selection.
 */
package app.epg

import androidx.compose.foundation.layout.d_2
import font.FontFamily
import functions.Function3
import graphics.Color
import layout.BoxScope
import material.TextKt
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableState
import ui.Modifier
import units.TextUnits

class EpgSourceLabel(
    @JvmField val value: String,
    @JvmField val text: String,
    @JvmField val selectedValue: MutableState<String?>,
    @JvmField val kind: Int
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(boxScope: BoxScope, composer: Composer, i: Int) {
        // The kind switch changes nothing in the output; kind 0 and every other value take
        // identical paths.
        when (this.kind) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // The second argument is false only when bit 4 of i is set and bit 0 is clear. For
                // example, i = 16 gives 16 and so false, while i = 17 or i = 0 gives true.
                if (composerImpl.shouldExecute(i and 1, (i and 17) != 16)) {
                    // The font is picked per call by comparing the current selected value with
                    // this label's value, so a null selection emphasizes no label.
                    TextKt.Text(
                        this.text,
                        d_2.k(Modifier.Default, 16, 10),
                        Color.Foreground,
                        TextUnits.sp(14),
                        if (this.selectedValue.value == this.value) FontFamily.Emphasized else FontFamily.Regular,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        25008,
                        0,
                        262056
                    )
                } else {
                    // When the composer reports no need to run, the Text call is skipped entirely.
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(i and 1, (i and 17) != 16)) {
                    TextKt.Text(
                        this.text,
                        d_2.k(Modifier.Default, 16, 10),
                        Color.Foreground,
                        TextUnits.sp(14),
                        if (this.selectedValue.value == this.value) FontFamily.Emphasized else FontFamily.Regular,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        25008,
                        0,
                        262056
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
