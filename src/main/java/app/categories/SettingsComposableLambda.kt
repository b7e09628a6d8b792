/*
 * Builds small pieces of a settings screen, choosing one of twelve bodies by the integer fixed at
 * construction: cases 0 to 10 and a fallback for any other value. Most cases treat the second
 * argument as a composer and the third as an Int of change flags, then emit a row, box, spacer,
 * icon or text, or call composer.R() instead. Cases 8 and 9 treat the three arguments as a measure
 * scope, a measurable and constraints, and return the result of measureScope.n. The fallback takes
 * a modifier and a composer and returns a new modifier with an animated gradient background. Each
 * call casts its arguments to the types its case expects, so a caller must pass the types that
 * match caseIndex.
 */
package app.categories

import androidx.compose.foundation.layout.FillElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import theme.ColorPalette

/**
 * Several small composable and layout lambdas grouped in one class; [caseIndex] picks the body
 * that [invoke] runs.
 */
class SettingsComposableLambda(@JvmField val caseIndex: Int) : zd.q_2 {

    /**
     * A caseIndex outside 0 to 10, including a negative one, runs the fallback body. A wrong
     * argument type for the chosen case throws ClassCastException at the cast. The composable
     * cases all return kd.b0_2.a, while the measure cases and the fallback return a computed
     * value.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Row with a spacer, an icon and the "Advanced Settings" label
                val composer = second as v0.o_2
                val changed = third as Int
                // Only bits 0 and 4 are tested. notSkippable is false only when bit 4 is set and
                // bit 0 is clear. For example, changed = 16 gives 16, so false; changed = 17 gives
                // 17, so true; changed = 0 gives 0, so true.
                val notSkippable = (changed and 0x11) != 16
                // Keeps only bit 0, so forceFlag is always 0 or 1.
                val forceFlag = changed and 1
                // The body runs only when composer.O accepts these two values. Otherwise
                // composer.R() is called and nothing in this case is emitted.
                if (composer.O(forceFlag, notSkippable)) {
                    val modifier = h1.o_2.a
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.f(modifier, 16f), composer)
                    val verticalAlignment = h1.d_2.s
                    // The row policy combines an 8f spacing with the vertical alignment and the
                    // flag 54. This spacing, rather than a spacer, separates the icon from the
                    // label here.
                    val rowPolicy = a0.a1_2.a(a0.k_2.g(8f), verticalAlignment, composer, 54)
                    // The key hash is captured before b0() so it can be compared with what L()
                    // returns after the node is set up.
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = j6.r_2.c0(modifier, composer)
                    val constructor = g2.f_2.b
                    composer.b0()
                    // The property O, which is not the method O(forceFlag, notSkippable), chooses
                    // between passing the constructor to l and calling l0. The same property also
                    // forces the key-hash write further down.
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    // The setters are applied in a fixed order: policy, local map, key hash, then
                    // the materialized modifier. Every node-building case keeps this order.
                    v0.v_2.E(rowPolicy, composer, g2.f_2.e)
                    v0.v_2.E(localMap, composer, g2.f_2.d)
                    val setKeyHash = g2.f_2.f
                    // The key hash is written only when O is set or the stored value read through
                    // L() differs from the captured one. An unchanged hash skips a2.q_2.y.
                    if (composer.O || composer.L() != keyHash) {
                        a2.q_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.v_2.E(materialized, composer, g2.f_2.c)
                    val icon = a.a_2.B()
                    val color = ColorPalette.primaryText
                    IconKt.Icon_ww6aTOc_3(icon, null, androidx.compose.foundation.layout.e_2.l(modifier, 20f), color, composer, 3504,
                            0)
                    TextKt.Text__4IGK_g("Advanced Settings", null, color, be.a_2.K(16), null, v2.n_2.n, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                    // One p(true) pairs with the single b0() above. Adding or removing a node
                    // means keeping b0() and p(true) calls in matching numbers.
                    composer.p(true)
                } else {
                    composer.R()
                }
                kd.b0_2.a
            }
            1 -> {
                // Full-size box holding a row with the delete icon and label
                val composer = second as v0.o_2
                val changed = third as Int
                val notSkippable = (changed and 0x11) != 16
                val forceFlag = changed and 1
                if (composer.O(forceFlag, notSkippable)) {
                    val boxAlignment = h1.d_2.m
                    // FillElement from e_2.c is used unchanged as the box modifier, so no size
                    // value is given here, unlike the 16f, 20f and 24f values used elsewhere.
                    val fillModifier: FillElement = androidx.compose.foundation.layout.e_2.c
                    val boxPolicy = a0.r_2.d(boxAlignment, false)
                    val boxKeyHash = composer.P
                    val boxLocalMap = composer.m()
                    val boxMaterialized = j6.r_2.c0(fillModifier, composer)
                    val constructor = g2.f_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    val setPolicy = g2.f_2.e
                    v0.v_2.E(boxPolicy, composer, setPolicy)
                    val setLocalMap = g2.f_2.d
                    v0.v_2.E(boxLocalMap, composer, setLocalMap)
                    val setKeyHash = g2.f_2.f
                    if (composer.O || composer.L() != boxKeyHash) {
                        a2.q_2.y(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = g2.f_2.c
                    v0.v_2.E(boxMaterialized, composer, setModifier)
                    val verticalAlignment = h1.d_2.s
                    // Unlike case 0, the row uses the arrangement a0.k_2.a and the flag 48. The
                    // gap between icon and label therefore comes from the explicit 8f spacer
                    // placed between them.
                    val rowPolicy = a0.a1_2.a(a0.k_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.m()
                    val modifier = h1.o_2.a
                    val rowMaterialized = j6.r_2.c0(modifier, composer)
                    // The row node is opened inside the still-open box and reuses the constructor
                    // and setter values captured for the box.
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    v0.v_2.E(rowPolicy, composer, setPolicy)
                    v0.v_2.E(rowLocalMap, composer, setLocalMap)
                    // The row is checked against its own captured hash, rowKeyHash, not the box's.
                    if (composer.O || composer.L() != rowKeyHash) {
                        a2.q_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    v0.v_2.E(rowMaterialized, composer, setModifier)
                    val icon = g8.e_2.B()
                    val color = ColorPalette.accent
                    IconKt.Icon_ww6aTOc_3(icon, null, androidx.compose.foundation.layout.e_2.l(modifier, 20f), color, composer, 3504,
                            0)
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.o(modifier, 8f), composer)
                    TextKt.Text__4IGK_g("Delete this profile", null, color, be.a_2.K(15), null, v2.n_2.m, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                    // Two p(true) calls close the row first and then the box, matching the two
                    // b0() calls.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.R()
                }
                kd.b0_2.a
            }
            2 -> {
                val composer = second as v0.o_2
                val changed = third as Int
                val notSkippable = (changed and 0x11) != 16
                val forceFlag = changed and 1
                if (composer.O(forceFlag, notSkippable)) {
                    // A 32f spacer with no node of its own, so there is no b0()/p pair.
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.f(h1.o_2.a, 32f), composer)
                } else {
                    composer.R()
                }
                kd.b0_2.a
            }
            3 -> {
                // Full-size box with the back icon
                val composer = second as v0.o_2
                val changed = third as Int
                val notSkippable = (changed and 0x11) != 16
                val forceFlag = changed and 1
                if (composer.O(forceFlag, notSkippable)) {
                    // Cases 3 and 4 have identical bodies. A change to one does not carry over to
                    // the other.
                    val boxAlignment = h1.d_2.m
                    val fillModifier: FillElement = androidx.compose.foundation.layout.e_2.c
                    val boxPolicy = a0.r_2.d(boxAlignment, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = j6.r_2.c0(fillModifier, composer)
                    val constructor = g2.f_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    v0.v_2.E(boxPolicy, composer, g2.f_2.e)
                    v0.v_2.E(localMap, composer, g2.f_2.d)
                    val setKeyHash = g2.f_2.f
                    if (composer.O || composer.L() != keyHash) {
                        a2.q_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.v_2.E(materialized, composer, g2.f_2.c)
                    val icon = u8.a_2.n()
                    val color = o1.r_2.d
                    // The content description "Back" and the 24f size differ from the icons in
                    // cases 0 and 1, which pass null and 20f.
                    IconKt.Icon_ww6aTOc_3(icon, "Back", androidx.compose.foundation.layout.e_2.l(h1.o_2.a, 24f), color, composer,
                            3504, 0)
                    composer.p(true)
                } else {
                    composer.R()
                }
                kd.b0_2.a
            }
            4 -> {
                // Full-size box with the back icon
                val composer = second as v0.o_2
                val changed = third as Int
                val notSkippable = (changed and 0x11) != 16
                val forceFlag = changed and 1
                if (composer.O(forceFlag, notSkippable)) {
                    val boxAlignment = h1.d_2.m
                    val fillModifier: FillElement = androidx.compose.foundation.layout.e_2.c
                    val boxPolicy = a0.r_2.d(boxAlignment, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = j6.r_2.c0(fillModifier, composer)
                    val constructor = g2.f_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    v0.v_2.E(boxPolicy, composer, g2.f_2.e)
                    v0.v_2.E(localMap, composer, g2.f_2.d)
                    val setKeyHash = g2.f_2.f
                    if (composer.O || composer.L() != keyHash) {
                        a2.q_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.v_2.E(materialized, composer, g2.f_2.c)
                    val icon = u8.a_2.n()
                    val color = o1.r_2.d
                    IconKt.Icon_ww6aTOc_3(icon, "Back", androidx.compose.foundation.layout.e_2.l(h1.o_2.a, 24f), color, composer,
                            3504, 0)
                    composer.p(true)
                } else {
                    composer.R()
                }
                kd.b0_2.a
            }
            5 -> {
                // Padded box with the back icon
                val composer = second as v0.o_2
                val changed = third as Int
                val notSkippable = (changed and 0x11) != 16
                val forceFlag = changed and 1
                if (composer.O(forceFlag, notSkippable)) {
                    // The box uses a 12f padding modifier instead of FillElement. The icon passes
                    // null as its modifier, with flags 3120 and 4 in place of the 3504 and 0 used
                    // elsewhere.
                    val paddedModifier = androidx.compose.foundation.layout.d_2.j(h1.o_2.a, 12f)
                    val boxPolicy = a0.r_2.d(h1.d_2.m, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = j6.r_2.c0(paddedModifier, composer)
                    val constructor = g2.f_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    v0.v_2.E(boxPolicy, composer, g2.f_2.e)
                    v0.v_2.E(localMap, composer, g2.f_2.d)
                    val setKeyHash = g2.f_2.f
                    if (composer.O || composer.L() != keyHash) {
                        a2.q_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.v_2.E(materialized, composer, g2.f_2.c)
                    IconKt.Icon_ww6aTOc_3(u8.a_2.n(), "Back", null, ColorPalette.iconTint, composer, 3120, 4)
                    composer.p(true)
                } else {
                    composer.R()
                }
                kd.b0_2.a
            }
            6 -> {
                val composer = second as v0.o_2
                val changed = third as Int
                val notSkippable = (changed and 0x11) != 16
                val forceFlag = changed and 1
                if (composer.O(forceFlag, notSkippable)) {
                    val color = ColorPalette.accent
                    val fontSize = be.a_2.K(14)
                    val fontWeight = v2.n_2.n
                    // The text is emitted directly, without a surrounding node, so only the skip
                    // check wraps it.
                    TextKt.Text__4IGK_g("Show more", androidx.compose.foundation.layout.d_2.l(h1.o_2.a, 0f, 4f, 1),
                            color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200118, 0,
                            131024)
                } else {
                    composer.R()
                }
                kd.b0_2.a
            }
            7 -> {
                val composer = second as v0.o_2
                val changed = third as Int
                val notSkippable = (changed and 0x11) != 16
                val forceFlag = changed and 1
                if (composer.O(forceFlag, notSkippable)) {
                    // Same shape as case 2, with 40f instead of 32f.
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.f(h1.o_2.a, 40f), composer)
                } else {
                    composer.R()
                }
                kd.b0_2.a
            }
            8 -> {
                // Measures the child with a horizontal inset on both sides
                val measureScope = first as e2.o0
                val measurable = second as e2.l0_2
                val constraints = third as d3.a_2
                val inset = measureScope.B(t0.b_2.a)
                val constraintsValue = constraints.a
                // The inset is applied on both sides. An inset of 10 gives totalInset 20.
                val totalInset = inset * 2
                // The constraints are offset by totalInset horizontally and 0 vertically before
                // the child is measured.
                val placeable = measurable.V(d3.b_2.i(totalInset, 0, constraintsValue))
                val height = placeable.f
                // The reported width removes the total inset again. If placeable.c is 300 and
                // totalInset is 20, the width is 280, while the height passes through unchanged.
                val width = placeable.c - totalInset
                // The placement gets the single inset (10 in the example), not the total, together
                // with the argument 1. Case 9 passes 0.
                val placement = t0.a_2(placeable, inset, 1)
                measureScope.n(width, height, ld.u_2.c, placement)
            }
            9 -> {
                // Measures the child with a vertical inset on both sides
                val measureScope = first as e2.o0
                val measurable = second as e2.l0_2
                val constraints = third as d3.a_2
                val inset = measureScope.B(t0.b_2.b)
                val constraintsValue = constraints.a
                val totalInset = inset * 2
                // This mirrors case 8 on the other axis: only the second offset argument is
                // totalInset.
                val placeable = measurable.V(d3.b_2.i(0, totalInset, constraintsValue))
                // The height loses totalInset and the width passes through. With inset 6 and
                // placeable.f = 100, the height is 88.
                val height = placeable.f - totalInset
                val width = placeable.c
                val placement = t0.a_2(placeable, inset, 0)
                measureScope.n(width, height, ld.u_2.c, placement)
            }
            10 -> {
                val composer = second as v0.o_2
                val changed = third as Int
                val notSkippable = (changed and 0x11) != 16
                val forceFlag = changed and 1
                if (composer.O(forceFlag, notSkippable)) {
                    val fontSize = be.a_2.K(16)
                    val fontWeight = v2.n_2.n
                    // This case uses s0.t0_2.a rather than TextKt, with its own flag values
                    // 1597830 and 262058.
                    s0.t0_2.a("Update Now", null, o1.r_2.d, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            1597830, 0, 262058)
                } else {
                    composer.R()
                }
                kd.b0_2.a
            }
            else -> {
                // Shimmer modifier: an animated gradient that sweeps across the measured size
                val modifier = first as h1.r_2
                val composer = second as v0.o_2
                // X(-1524340862) opens a group that the p(false) before the return closes. Both
                // must stay paired.
                composer.X(-1524340862)
                var sizeState = composer.L()
                val empty = v0.k_2.a
                // The size state is created only when the slot read through L() is the sentinel
                // v0.k_2.a. It then starts at d3.m_2(0L) and is stored with i0, so later calls
                // reuse the same state.
                if (sizeState === empty) {
                    sizeState = v0.v_2.x(d3.m_2(0L))
                    composer.i0(sizeState)
                }
                val size = sizeState as v0.z0_2
                // The animation runs between -2 and +2 times the width, read as the upper 32 bits
                // of the packed size, over 1000 with Restart. A width of 200 gives the range -400
                // to 400. While the size is still 0, both bounds are 0, so the offset stays 0.
                val offset = t.s_2.a(t.s_2.c("shimmer", composer, 0),
                        -2f * ((size.value as d3.m_2).a shr 32).toInt(),
                        2f * ((size.value as d3.m_2).a shr 32).toInt(),
                        t.d_2.j(t.d_2.l(1000, 0, null, 6), t.q0.Restart, 4), "shimmer_offset", composer, 28680, 0)
                val baseColor = o1.r_2.c
                // All three gradient colors come from the same base color, with factors 0.3, 0.5
                // and 0.3, so the middle stop is the strongest.
                val edgeColor = o1.r_2.c(baseColor, 0.3F)
                val centerColor = o1.r_2.c(baseColor, 0.5F)
                val trailingColor = o1.r_2.c(baseColor, 0.3F)
                val colors = arrayOf(o1.r_2(edgeColor), o1.r_2(centerColor), o1.r_2(trailingColor))
                val colorList = ig.y_2.I(colors)
                // The start point packs the current offset's raw float bits into the upper 32 bits
                // and 0f into the lower 32.
                val start = ((offset.i.value as Number).toFloat().toRawBits().toLong() shl 32) or
                        (0.0F.toRawBits().toLong() and 0xffffffffL)
                // The end x is the offset plus the width. With offset 100 and width 200, the end x
                // is 300.
                val endX = (offset.i.value as Number).toFloat() + ((size.value as d3.m_2).a shr 32).toInt()
                // The lower 32 bits of the packed size give the height. With height 50, the
                // gradient runs from (100, 0) to (300, 50).
                val endY = ((size.value as d3.m_2).a and 0xffffffffL).toInt().toFloat()
                val end = (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
                val backgroundModifier = androidx.compose.foundation.a_2.a(modifier, o1.e0_2(colorList, null, start, end), null, 6)
                var sizeCallback = composer.L()
                // The size callback is created once with the same size state and cached like the
                // state, so every recomposition passes the same instance.
                if (sizeCallback === empty) {
                    sizeCallback = StateUpdateLambda(7, size)
                    composer.i0(sizeCallback)
                }
                // The background modifier and the cached callback are combined through a_2.c, and
                // the result becomes the returned modifier after the group is closed.
                val result = androidx.compose.ui.layout.a_2.c(backgroundModifier, sizeCallback as zd.l_2)
                composer.p(false)
                result
            }
        }
    }
}
