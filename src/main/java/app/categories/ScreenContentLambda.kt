/*
 * Dispatches on kind to one of nine small composable bodies. Kinds 0 and 1 forward the composer to
 * a SearchChannelsQuery screen, and kind 2 renders SeriesDivider. Kinds 3 and 4 draw full-size
 * ColorPalette.background fills, and kind 4 adds a tinted 48f icon. Kinds 5 and 7 show
 * ChannelLogo.Placeholder, while kind 6 and any value outside 0..7 show
 * ChannelLogo.FallbackPlaceholder. Every kind from 2 on shares one flag test and calls impl.R in
 * place of its body when impl.O declines.
 */
package app.categories

import androidx.tv.material3.IconKt
import kotlin.jvm.functions.Function4
import app.ui.series.SeriesDivider
import xc.ColorPalette
import yc.ChannelLogo

class ScreenContentLambda(kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    val kind: Int = kind

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val lambdaScope = p1 as s.l_2
                val entry = p2 as g5.k_2
                val composer = p3 as v0.l_2
                (p4 as Int).toInt()
                SearchChannelsQuery.MainScreen(composer, 0)
            }
            1 -> {
                val lambdaScope = p1 as s.l_2
                val entry = p2 as g5.k_2
                val composer = p3 as v0.l_2
                (p4 as Int).toInt()
                // Same shape as kind 0; only the SearchChannelsQuery entry point differs.
                SearchChannelsQuery.SecondaryScreen(composer, 0)
            }
            2 -> {
                val scope = p1 as c0.c_2
                // The index is cast but never used.
                p2 as Int
                val composer = p3 as v0.l_2
                val flags = p4 as Int
                // This masks bits 0x80 and 0x01. Flags 128 gives false, while 0 or 129 gives true.
                val changed = (flags and 0x81) != 128
                val defaultBit = flags and 1
                val impl = composer as v0.o_2
                if (impl.O(defaultBit, changed)) {
                    SeriesDivider.Render(null, impl, 0)
                } else {
                    impl.R()
                }
                return Unit
            }
            3 -> {
                val boxScope = p1 as w6.w_2
                // Here and in kinds 5 and 7, p2 is cast to w6.f_2, while kinds 4, 6 and the else
                // branch cast it to w6.e_2. Each kind therefore needs the matching argument type.
                val other = p2 as w6.f_2
                val composer = p3 as v0.l_2
                val flags = p4 as Int
                val changed = (flags and 0x81) != 128
                val defaultBit = flags and 1
                val impl = composer as v0.o_2
                if (impl.O(defaultBit, changed)) {
                    val fillElement = androidx.compose.foundation.layout.e_2.c
                    // The modifier chains fillElement with a SettingsComposableLambda built from
                    // 11 through j6.r_2.K. It then adds ColorPalette.background with o1.o0.a
                    // through a_2.b before reaching a0.r_2.a.
                    a0.r_2.a(androidx.compose.foundation.a_2.b(j6.r_2.K(fillElement, SettingsComposableLambda(11)), ColorPalette.background, o1.o0.a), impl, 0)
                } else {
                    impl.R()
                }
                return Unit
            }
            4 -> {
                val boxScope = p1 as w6.w_2
                val other = p2 as w6.e_2
                val composer = p3 as v0.l_2
                val flags = p4 as Int
                val changed = (flags and 0x81) != 128
                val defaultBit = flags and 1
                val impl = composer as v0.o_2
                if (impl.O(defaultBit, changed)) {
                    val backgroundModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.e_2.c,
                        ColorPalette.background, o1.o0.a)
                    // Same box setup sequence as the second branch of CategoryHeaderContent, with
                    // the policy taken from h1.d_2.m and false.
                    val boxPolicy = a0.r_2.d(h1.d_2.m, false)
                    val compositeKeyHash = impl.P
                    val applierNode = impl.m()
                    val applied = j6.r_2.c0(backgroundModifier, impl)
                    val factory = g2.f_2.b
                    impl.b0()
                    if (impl.O) {
                        impl.l(factory)
                    } else {
                        impl.l0()
                    }
                    v0.v_2.E(boxPolicy, impl, g2.f_2.e)
                    v0.v_2.E(applierNode, impl, g2.f_2.d)
                    val setCompositeKeyHash = g2.f_2.f
                    if (impl.O || impl.L() != compositeKeyHash) {
                        a2.q_2.y(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                    }
                    v0.v_2.E(applied, impl, g2.f_2.c)
                    val icon = h6.a_2.z()
                    // The tint is o1.r_2.d passed with 0.2F to o1.r_2.c, the same call
                    // CategoryHeaderContent uses for its gradient colors.
                    val iconTint = o1.r_2.c(o1.r_2.d, 0.2F)
                    IconKt.Icon_ww6aTOc_3(icon, null, androidx.compose.foundation.layout.e_2.l(h1.o_2.a, 48f), iconTint, impl,
                        3504, 0)
                    // Pairs with the box's impl.b0, after the icon has been emitted.
                    impl.p(true)
                } else {
                    impl.R()
                }
                return Unit
            }
            5 -> {
                val boxScope = p1 as w6.w_2
                val other = p2 as w6.f_2
                val composer = p3 as v0.l_2
                val flags = p4 as Int
                val changed = (flags and 0x81) != 128
                val defaultBit = flags and 1
                val impl = composer as v0.o_2
                if (impl.O(defaultBit, changed)) {
                    // Kinds 5 and 7 are identical apart from the kind number.
                    ChannelLogo.Placeholder(null, impl, 0)
                } else {
                    impl.R()
                }
                return Unit
            }
            6 -> {
                val boxScope = p1 as w6.w_2
                val other = p2 as w6.e_2
                val composer = p3 as v0.l_2
                val flags = p4 as Int
                val changed = (flags and 0x81) != 128
                val defaultBit = flags and 1
                val impl = composer as v0.o_2
                if (impl.O(defaultBit, changed)) {
                    // FallbackPlaceholder gets an extra trailing 1 that Placeholder does not. Kind
                    // 6 and the else branch are identical.
                    ChannelLogo.FallbackPlaceholder(null, impl, 0, 1)
                } else {
                    impl.R()
                }
                return Unit
            }
            7 -> {
                val boxScope = p1 as w6.w_2
                val other = p2 as w6.f_2
                val composer = p3 as v0.l_2
                val flags = p4 as Int
                val changed = (flags and 0x81) != 128
                val defaultBit = flags and 1
                val impl = composer as v0.o_2
                if (impl.O(defaultBit, changed)) {
                    ChannelLogo.Placeholder(null, impl, 0)
                } else {
                    impl.R()
                }
                return Unit
            }
            else -> {
                // Reached for kind 8 and for any value outside 0..7, including negatives.
                val boxScope = p1 as w6.w_2
                val other = p2 as w6.e_2
                val composer = p3 as v0.l_2
                val flags = p4 as Int
                val changed = (flags and 0x81) != 128
                val defaultBit = flags and 1
                val impl = composer as v0.o_2
                if (impl.O(defaultBit, changed)) {
                    ChannelLogo.FallbackPlaceholder(null, impl, 0, 1)
                } else {
                    impl.R()
                }
                return Unit
            }
        }
        // Only kinds 0 and 1 reach this return; every other branch returns inside the when.
        return Unit
    }
}
