/*
 * Renders one of two header blocks chosen by kind, and selectedCount drives its text in both. Kind
 * 0 builds a full-width padded row with a weighted column and a trailing icon row. The column
 * holds the title "Customize Content" and a subtitle that depends on the count, and the icon row
 * holds two icons. Any other kind builds a box with a two-color background around a column with a
 * "View All" icon and label, plus a channel-count badge when selectedCount is above zero. Both
 * branches read the same flag bits from p3, and when impl.O declines they call impl.R instead of
 * building anything. Every nested layout repeats one setup sequence, and the impl.p calls at the
 * end of each layout mirror the order in which the layouts were opened.
 */
package app.categories

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt
import kotlin.jvm.functions.Function3
import xc.ColorPalette

/**
 * The scope in p1 is cast to a0.v_2 for kind 0 and to a0.a0_2 for any other kind, so passing the
 * other type throws ClassCastException.
 */
class CategoryHeaderContent(selectedCount: Int, kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    val kind: Int = kind
    val selectedCount: Int = selectedCount

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val flags = p3 as Int
                // Only bits 0x10 and 0x01 are tested, and changed is false only when the masked
                // value is 16. For example, flags 16 gives false, while 0, 1 and 17 give true.
                val changed = (flags and 0x11) != 16
                val defaultBit = flags and 1
                val impl = composer as v0.o_2
                // When impl.O returns false for these two inputs, the whole body is skipped and
                // impl.R runs in the else branch.
                if (impl.O(defaultBit, changed)) {
                    val baseModifier = h1.o_2.a
                    // Built from baseModifier with 1.0F through e_2.d and then 16 through d_2.j.
                    // Only this outer row uses it; the trailing icon row starts again from plain
                    // baseModifier.
                    val padded = androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0F), 16)
                    val alignment = h1.d_2.r
                    val measurePolicy = a0.a1_2.a(a0.k_2.e, alignment, impl, 54)
                    // This setup sequence repeats for every nested layout below. It reads impl.P
                    // and impl.m() before impl.b0, then calls impl.l(factory) when impl.O is true
                    // or impl.l0 otherwise, and then passes the policy, applier node, key hash and
                    // modifier to their g2.f_2 setters in that order.
                    val compositeKeyHash = impl.P
                    val applierNode = impl.m()
                    val paddedModifier = j6.r_2.c0(padded, impl)
                    val factory = g2.f_2.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.l0()
                    }
                    val setMeasurePolicy = g2.f_2.e
                    v0.v_2.E(measurePolicy, impl, setMeasurePolicy)
                    val setApplier = g2.f_2.d
                    v0.v_2.E(applierNode, impl, setApplier)
                    val setCompositeKeyHash = g2.f_2.f
                    // The key hash is passed on only when impl.O is true or impl.L() differs from
                    // the value read before impl.b0.
                    if (impl.O || impl.L() != compositeKeyHash) {
                        a2.q_2.y(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = g2.f_2.c
                    v0.v_2.E(paddedModifier, impl, setModifier)
                    if (!(1.0F > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 with fill set to true lets this column take the row width left
                    // over after the trailing icon row is measured.
                    val element = LayoutWeightElement(1.0F, true)
                    // Unlike the two rows, which pass 54, this column policy passes 0, together
                    // with a0.k_2.b and h1.d_2.u.
                    val columnPolicy = a0.y_2.a(a0.k_2.b, h1.d_2.u, impl, 0)
                    val compositeKeyHash2 = impl.P
                    val applierNode2 = impl.m()
                    val weightedModifier = j6.r_2.c0(element, impl)
                    impl.b0()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.l0()
                    }
                    v0.v_2.E(columnPolicy, impl, setMeasurePolicy)
                    v0.v_2.E(applierNode2, impl, setApplier)
                    if (impl.O || impl.L() != compositeKeyHash2) {
                        a2.q_2.y(compositeKeyHash2, impl, compositeKeyHash2, setCompositeKeyHash)
                    }
                    v0.v_2.E(weightedModifier, impl, setModifier)
                    // The title uses be.a_2.K(16) and v2.n_2.m. The same v2.n_2.m value styles the
                    // channel badge in the other branch.
                    TextKt.Text__4IGK_g("Customize Content", null, o1.r_2.d, be.a_2.K(16), null, v2.n_2.m, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, impl, 200070, 0, 131026)
                    // Gap between title and subtitle: e_2.f with 4 on baseModifier, handed to
                    // j6.r_2.i.
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.f(baseModifier, 4), impl)
                    val count = selectedCount
                    // A selectedCount of 3 takes the first branch, which combines 3 with "
                    // categories selected" through q_2.m. A count of 0 or any negative count shows
                    // the fixed prompt instead.
                    TextKt.Text__4IGK_g(if (count > 0) androidx.media3.transformer.q_2.m(count, " categories selected")
                        else "Select your favorite categories", null, o1.o0.e(4290289055L), be.a_2.K(12), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 3456, 0, 131058)
                    // Placed after both texts and before the icon row setup, this call pairs with
                    // the column's impl.b0.
                    impl.p(true)
                    // Trailing row with the two icons
                    val centerVertically = h1.d_2.s
                    // Built from a0.k_2.g(8) and h1.d_2.s. The outer row instead used a0.k_2.e and
                    // h1.d_2.r; both pass 54.
                    val rowPolicy = a0.a1_2.a(a0.k_2.g(8), centerVertically, impl, 54)
                    val compositeKeyHash3 = impl.P
                    val applierNode3 = impl.m()
                    val rowModifier = j6.r_2.c0(baseModifier, impl)
                    impl.b0()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.l0()
                    }
                    v0.v_2.E(rowPolicy, impl, setMeasurePolicy)
                    v0.v_2.E(applierNode3, impl, setApplier)
                    if (impl.O || impl.L() != compositeKeyHash3) {
                        a2.q_2.y(compositeKeyHash3, impl, compositeKeyHash3, setCompositeKeyHash)
                    }
                    v0.v_2.E(rowModifier, impl, setModifier)
                    val leadingIcon: u1.g_2 = a.a_2.B()
                    val leadingTint = ColorPalette.accent
                    // Both icons share this 20f size and a null content description.
                    val iconSize = 20f
                    IconKt.Icon_ww6aTOc_3(leadingIcon, null, androidx.compose.foundation.layout.e_2.l(baseModifier, iconSize), leadingTint, impl, 3504, 0)
                    val trailingIcon: u1.g_2 = w8.d_2.s()
                    // The same color value as the subtitle text, so the trailing icon matches the
                    // subtitle.
                    val trailingTint = o1.o0.e(4290289055L)
                    IconKt.Icon_ww6aTOc_3(trailingIcon, null, androidx.compose.foundation.layout.e_2.l(baseModifier, iconSize), trailingTint, impl, 3504, 0)
                    // These two calls pair first with the icon row's impl.b0 and then with the
                    // outer row's, which is the reverse of the order they were opened.
                    impl.p(true)
                    impl.p(true)
                } else {
                    impl.R()
                }
                return Unit
            }
            else -> {
                val listScope = p1 as a0.a0_2
                val composer = p2 as v0.l_2
                val flags = p3 as Int
                // Same flag test as kind 0: bits 0x11 are masked, and changed is false only for
                // 16.
                val changed = (flags and 0x11) != 16
                val defaultBit = flags and 1
                val impl = composer as v0.o_2
                if (impl.O(defaultBit, changed)) {
                    val fillElement = androidx.compose.foundation.layout.e_2.c
                    // Two colors derived from ColorPalette.accent with factors 0.15F and then 0.3F
                    // fill the array in that order. The array then passes through ig.y_2.I and
                    // a5.c_2.t into the background modifier on fillElement.
                    val colors = arrayOfNulls<o1.r_2>(2)
                    val base = ColorPalette.accent
                    val c3 = o1.r_2.c(base, 0.15F)
                    colors[0] = o1.r_2(c3)
                    val c4 = o1.r_2.c(base, 0.3F)
                    colors[1] = o1.r_2(c4)
                    val backgroundModifier = androidx.compose.foundation.a_2.a(fillElement, a5.c_2.t(ig.y_2.I(colors)), null, 6)
                    // The box policy comes from h1.d_2.m and false, and the only thing placed
                    // inside the box is the column below.
                    val boxPolicy = a0.r_2.d(h1.d_2.m, false)
                    val compositeKeyHash = impl.P
                    val applierNode = impl.m()
                    val backgroundApplied = j6.r_2.c0(backgroundModifier, impl)
                    val factory = g2.f_2.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.l0()
                    }
                    val setMeasurePolicy = g2.f_2.e
                    v0.v_2.E(boxPolicy, impl, setMeasurePolicy)
                    val setApplier = g2.f_2.d
                    v0.v_2.E(applierNode, impl, setApplier)
                    val setCompositeKeyHash = g2.f_2.f
                    if (impl.O || impl.L() != compositeKeyHash) {
                        a2.q_2.y(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = g2.f_2.c
                    v0.v_2.E(backgroundApplied, impl, setModifier)
                    val horizontalAlignment = h1.d_2.v
                    // The column uses a0.k_2.g(8) with h1.d_2.v. Its modifier is plain h1.o_2.a,
                    // which also seeds the icon-size and badge modifiers.
                    val columnPolicy = a0.y_2.a(a0.k_2.g(8), horizontalAlignment, impl, 54)
                    val compositeKeyHash3 = impl.P
                    val applierNode3 = impl.m()
                    val columnModifier = h1.o_2.a
                    val columnApplied = j6.r_2.c0(columnModifier, impl)
                    impl.b0()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.l0()
                    }
                    v0.v_2.E(columnPolicy, impl, setMeasurePolicy)
                    v0.v_2.E(applierNode3, impl, setApplier)
                    if (impl.O || impl.L() != compositeKeyHash3) {
                        a2.q_2.y(compositeKeyHash3, impl, compositeKeyHash3, setCompositeKeyHash)
                    }
                    v0.v_2.E(columnApplied, impl, setModifier)
                    val viewAllIcon: u1.g_2 = w8.d_2.s()
                    // ColorPalette.onAccent is shared by the icon, the label and the badge text.
                    val accent = ColorPalette.onAccent
                    // Unlike the kind 0 icons, this one passes "View All" as its content
                    // description and uses size 32f.
                    IconKt.Icon_ww6aTOc_3(viewAllIcon, "View All", androidx.compose.foundation.layout.e_2.l(columnModifier, 32f), accent, impl, 3504, 0)
                    TextKt.Text__4IGK_g("View All", null, accent, be.a_2.K(14), null, v2.n_2.o, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, impl, 200070, 0, 131026)
                    val count = selectedCount
                    // Badge with the channel count, shown only when there is at least one
                    if (count > 0) {
                        // Each outcome of the count check calls impl.X with its own constant
                        // before the single impl.p(false) that follows the if.
                        impl.X(-263787140)
                        // The badge background is ColorPalette.accent with h0.g_2.b(12), applied
                        // through a_2.b, followed by d_2.k with 10 and 4.
                        val countModifier = androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.a_2.b(columnModifier,
                            base, h0.g_2.b(12)), 10, 4)
                        val countPolicy = a0.r_2.d(h1.d_2.c, false)
                        val compositeKeyHash4 = impl.P
                        val applierNode4 = impl.m()
                        val countApplied = j6.r_2.c0(countModifier, impl)
                        impl.b0()
                        if (impl.O) {
                            impl.l(factory)
                        } else {
                            impl.l0()
                        }
                        v0.v_2.E(countPolicy, impl, setMeasurePolicy)
                        v0.v_2.E(applierNode4, impl, setApplier)
                        if (impl.O || impl.L() != compositeKeyHash4) {
                            a2.q_2.y(compositeKeyHash4, impl, compositeKeyHash4, setCompositeKeyHash)
                        }
                        v0.v_2.E(countApplied, impl, setModifier)
                        // A count of 5 renders "5 channels". This Text passes 200064 where the
                        // title and label pass 200070.
                        TextKt.Text__4IGK_g("$count channels", null, accent, be.a_2.K(12), null, v2.n_2.m, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, impl, 200064, 0, 131026)
                        impl.p(true)
                    } else {
                        impl.X(-281954752)
                    }
                    // The closing calls run innermost first: impl.p(false) after the impl.X
                    // branch, then impl.p(true) for the column and then for the box.
                    impl.p(false)
                    impl.p(true)
                    impl.p(true)
                } else {
                    impl.R()
                }
                return Unit
            }
        }
    }
}
