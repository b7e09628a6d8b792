/*
 * Renders one of four small pieces of UI, picked by the mode set in the constructor. Mode 0 is a
 * label whose colour and weight follow flag and a boolean state. Mode 1 is a filled box showing
 * either an initial or an image. Mode 2 is a row with a title, a hint and a switch. Any other
 * value, including 3, is a poster tile for a ContinueWatchingSummary with an optional ExoPlayer
 * view or a title scrim. Each constructor stores in payload, extra and flag the objects its mode
 * later casts back, so a mode works only with the constructor that stores matching types.
 */
package app.profile.loading

import a0.a1_2
import a0.c1_2
import a0.y_2
import a0.z_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.media3.exoplayer.ExoPlayer
import androidx.tv.material3.IconKt
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.SwitchColors
import androidx.tv.material3.SwitchDefaults
import androidx.tv.material3.SwitchKt
import androidx.tv.material3.TextKt
import com.m3u.data.database.model.ContinueWatchingSummary
import e2.m0_2
import g2.a0_2
import kd.b0_2
import o1.e0_2
import o1.o0
import r2.r0
import s0.t0_2
import v0.z0_2
import zd.q_2

/**
 * Called through q_2 with three arguments: p1 is never read, p2 is the composer and p3 is the
 * change mask used by every mode except 0. Every branch returns b0_2.a.
 */
class ContinueWatchingContent : q_2 {
    /**
     * Chooses the branch in invoke. The first constructor fixes it at 3, the third at 1, and the
     * second copies it from pos.
     */
    val mode: Int
    /**
     * Holds the summary in mode 3, the title String from the second constructor, or the state that
     * mode 1 reads as the avatar number.
     */
    val payload: Any?
    val flag: Boolean
    /**
     * Holds the player, which may be null, the second constructor's img, or the state that mode 1
     * reads as the name text.
     */
    val extra: Any?

    constructor(summary: ContinueWatchingSummary, flag: Boolean, player: ExoPlayer?) {
        mode = 3
        payload = summary
        this.flag = flag
        extra = player
    }

    /**
     * pos must be 0 or 2. Mode 0 casts img to z0_2 and mode 2 casts it to String, while mode 1 and
     * the fallback branch cast the String title to types it cannot have.
     */
    constructor(title: String, showCat: Boolean, pos: Int, img: Any?) {
        mode = pos
        flag = showCat
        payload = title
        extra = img
    }

    /**
     * imgStateFrom goes to extra and is read in invoke as the name whose initial is drawn.
     * imgLoadedState goes to payload and is read as a Number for the avatar image.
     */
    constructor(isCat: Boolean, imgStateFrom: z0_2, imgLoadedState: z0_2) {
        mode = 1
        flag = isCat
        extra = imgStateFrom
        payload = imgLoadedState
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (mode) {
            0 -> {
                val label = payload as String
                val state = extra as z0_2
                // Unlike the other modes, this one casts the composer to v0.l_2 and never reads
                // p3, so the label is drawn without the O check.
                val composer = p2 as v0.l_2
                val flag = flag
                // The o0.e colour is used only when both flag and state.value are false. For
                // example, flag = false with state true gives o1.r_2.d with weight m, and flag =
                // true gives o1.r_2.d with weight o whatever the state.
                val color = if (!flag && !(state.value as Boolean)) o0.e(4290289055L) else o1.r_2.d
                val fontSize = be.a_2.K(10)
                val fontWeight = if (flag) v2.n_2.o else v2.n_2.m
                t0_2.a(
                    label,
                    androidx.compose.foundation.layout.d_2.n(h1.o_2.a, 12f, 0f, 0f, 0f, 14),
                    color,
                    fontSize,
                    fontWeight,
                    null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer,
                    24624,
                    0,
                    262056
                )
                return b0_2.a
            }
            1 -> {
                val nameState = extra as z0_2
                val avatarState = payload as z0_2
                val composer = p2 as v0.o_2
                val changed = p3 as Int
                // O receives bit 0 of changed and whether changed & 0x11 differs from 16. For
                // example, changed = 16 gives O(0, false) and changed = 17 gives O(1, true). When
                // O returns false, only R is called.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val fill: FillElement = androidx.compose.foundation.layout.e_2.c
                    val boxPolicy: m0_2 = a0.r_2.d(h1.d_2.m, false)
                    // P is read before b0 so it can be compared with L() once the node is open. y
                    // applies it again only when O is set or the stored value differs.
                    val keyHash = composer.P
                    val locals = composer.m()
                    val boxModifier = j6.r_2.c0(fill, composer)
                    val nodeFactory: a0_2 = g2.f_2.b
                    composer.b0()
                    // Exactly one of l(nodeFactory) or l0() runs, depending on O, before the E
                    // calls set the policy, the locals and the modifier.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    v0.v_2.E(boxPolicy, composer, g2.f_2.e)
                    v0.v_2.E(locals, composer, g2.f_2.d)
                    val setKeyHash = g2.f_2.f
                    if (composer.O || composer.L() != keyHash) {
                        a2.q_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    v0.v_2.E(boxModifier, composer, g2.f_2.c)
                    // true draws the initial taken from nameState, false draws the image from
                    // avatarState. Each branch opens its own X key and closes it with p(false),
                    // and p(true) afterwards closes the box.
                    if (flag) {
                        composer.X(-753927723)
                        // First letter of the name, upper-cased, or "?" for an empty name
                        val s = le.p_2.C0(nameState.value as String)?.let { it.uppercaseChar().toString() } ?: "?"
                        val displaySmall: r0 = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`)
                            .displaySmall
                        t0_2.a(
                            s,
                            null,
                            xc.a_2.c,
                            0L,
                            v2.n_2.o,
                            null, 0L, null, 0L, 0, false, 0, 0,
                            displaySmall,
                            composer,
                            1573248,
                            0,
                            131002
                        )
                        composer.p(false)
                    } else {
                        composer.X(-753425895)
                        // avatarState must hold a Number. It is converted to Int and passed
                        // through kc.e_2.x before B builds the painter from it.
                        val resId = (avatarState.value as Number).toInt()
                        val painter = com.google.android.gms.internal.cast.n_2.B(composer, kc.e_2.x(resId))
                        ke.a_2.c(
                            painter,
                            "Avatar",
                            fill,
                            null,
                            e2.i_2.a,
                            0f,
                            composer,
                            25008,
                            104
                        )
                        composer.p(false)
                    }
                    composer.p(true)
                } else {
                    composer.R()
                }
                return b0_2.a
            }
            2 -> {
                val title = payload as String
                val hint = extra as String
                val composer = p2 as v0.o_2
                val changed = p3 as Int
                // Same change-mask check as mode 1. The row is built first, then a column inside
                // it, then the switch beside the column.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val base = h1.o_2.a
                    val rowModifier = androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.layout.e_2.d(base, 1f),
                        16f
                    )
                    val rowPolicy: c1_2 = a1_2.a(a0.k_2.e, h1.d_2.s, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = j6.r_2.c0(rowModifier, composer)
                    val nodeFactory: a0_2 = g2.f_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = g2.f_2.e
                    v0.v_2.E(rowPolicy, composer, setMeasurePolicy)
                    val setLocals = g2.f_2.d
                    v0.v_2.E(rowLocals, composer, setLocals)
                    val setKeyHash = g2.f_2.f
                    if (composer.O || composer.L() != rowKeyHash) {
                        a2.q_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = g2.f_2.c
                    v0.v_2.E(rowMaterialized, composer, setModifier)
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill lets the column take whatever width the switch leaves in
                    // the row.
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy: z_2 = y_2.a(a0.k_2.b, h1.d_2.u, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = j6.r_2.c0(weight, composer)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    v0.v_2.E(columnPolicy, composer, setMeasurePolicy)
                    v0.v_2.E(columnLocals, composer, setLocals)
                    if (composer.O || composer.L() != columnKeyHash) {
                        a2.q_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    v0.v_2.E(columnMaterialized, composer, setModifier)
                    // This colour is reused as the first colour given to the switch colours.
                    val textColor = o1.r_2.d
                    TextKt.Text__4IGK_g(
                        title, null, textColor, be.a_2.K(16), null, v2.n_2.m, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.f(base, 4f), composer)
                    TextKt.Text__4IGK_g(
                        hint, null, o0.e(4290289055L), be.a_2.K(12), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058
                    )
                    // The column is closed before the switch is emitted, so the switch becomes the
                    // row's second child, placed after the column.
                    composer.p(true)
                    val colors: SwitchColors = SwitchDefaults.INSTANCE.colors_V1nXRL4(
                        textColor, xc.a_2.b, 0L, 0L,
                        o0.e(4287264375L), o0.e(4281870633L), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer,
                        221238, SwitchDefaults.`$stable` shl 18, 65484
                    )
                    // flag is the checked state. Because flag is a val, showing a different value
                    // needs a new instance of this class.
                    SwitchKt.Switch(flag, null, null, null, false, colors, null, composer, 48, 92)
                    composer.p(true)
                } else {
                    composer.R()
                }
                return b0_2.a
            }
            else -> {
                // Fallback for mode 3 and for every mode other than 0, 1 and 2. payload must be a
                // ContinueWatchingSummary here.
                val summary = payload as ContinueWatchingSummary
                val player = extra as ExoPlayer?
                val composer = p2 as v0.o_2
                val changed = p3 as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val fill: FillElement = androidx.compose.foundation.layout.e_2.c
                    // The same alignment is reused later for the title box over the scrim.
                    val alignment = h1.d_2.c
                    val boxPolicy: m0_2 = a0.r_2.d(alignment, false)
                    val keyHash = composer.P
                    val locals = composer.m()
                    val boxModifier = j6.r_2.c0(fill, composer)
                    val nodeFactory: a0_2 = g2.f_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = g2.f_2.e
                    v0.v_2.E(boxPolicy, composer, setMeasurePolicy)
                    val setLocals = g2.f_2.d
                    v0.v_2.E(locals, composer, setLocals)
                    val setKeyHash = g2.f_2.f
                    if (composer.O || composer.L() != keyHash) {
                        a2.q_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = g2.f_2.c
                    v0.v_2.E(boxModifier, composer, setModifier)
                    val url = summary.posterUrl
                    val base = h1.o_2.a
                    // The poster is drawn only when posterUrl is non-null and J0 returns false for
                    // it. Otherwise the gradient placeholder with an icon fills the box.
                    if (url != null && !le.p_2.J0(url)) {
                        composer.X(1982304356)
                        yc.a_2.c(null, summary.posterUrl, "w300", summary.title, fill, composer, 221574)
                        composer.p(false)
                    } else {
                        composer.X(1982697994)
                        // Placeholder: gradient background with a dimmed icon
                        val brushColors = ig.y_2.I(
                            o1.r_2(o0.e(4279900698L)),
                            o1.r_2(o0.e(4279637526L))
                        )
                        val placeholderModifier = androidx.compose.foundation.a_2.a(
                            fill,
                            e0_2(brushColors, null, 0L, 9187343241974906880L),
                            null,
                            6
                        )
                        val placeholderPolicy: m0_2 = a0.r_2.d(h1.d_2.m, false)
                        val placeholderKeyHash = composer.P
                        val placeholderLocals = composer.m()
                        val placeholderMaterialized = j6.r_2.c0(placeholderModifier, composer)
                        composer.b0()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.l0()
                        }
                        v0.v_2.E(placeholderPolicy, composer, setMeasurePolicy)
                        v0.v_2.E(placeholderLocals, composer, setLocals)
                        if (composer.O || composer.L() != placeholderKeyHash) {
                            a2.q_2.y(placeholderKeyHash, composer, placeholderKeyHash, setKeyHash)
                        }
                        v0.v_2.E(placeholderMaterialized, composer, setModifier)
                        val icon = g8.e_2.N()
                        val tint = o1.r_2.c(o1.r_2.d, 0.2f)
                        IconKt.Icon_ww6aTOc_3(
                            icon,
                            null,
                            androidx.compose.foundation.layout.e_2.l(base, 40f),
                            tint,
                            composer,
                            3504,
                            0
                        )
                        // p(true) closes the placeholder box and p(false) closes the placeholder
                        // branch's X group. Together they keep the poster and placeholder branches
                        // balanced.
                        composer.p(true)
                        composer.p(false)
                    }

                    val flag = flag
                    // The player view appears only when flag is set and a player exists. For
                    // example, flag = true with a null player leaves only the poster or
                    // placeholder, and flag = false shows the title scrim instead.
                    if (flag && player != null) {
                        composer.X(1983630381)
                        // Remembered view factory and a player-keyed update callback
                        var factory = composer.L()
                        val empty = v0.k_2.a
                        if (factory === empty) {
                            factory = pb.a_2(28)
                            composer.i0(factory)
                        }
                        val factoryFn = factory as zd.l_2
                        // The update callback ic.l_2(player, 2) is rebuilt and stored whenever
                        // i(player) reports true or the slot holds the marker, so a different
                        // player replaces the old callback.
                        val playerChanged = composer.i(player)
                        var update = composer.L()
                        if (playerChanged || update === empty) {
                            update = ic.l_2(player, 2)
                            composer.i0(update)
                        }
                        // The remembered factory and update callback are passed together with the
                        // full-size modifier.
                        androidx.compose.ui.viewinterop.a_2.a(factoryFn, fill, update as zd.l_2, composer, 54, 0)
                    } else {
                        // The same key 1977745341 marks the empty branch here and in the title
                        // check. The p(false) after the if closes whichever group was opened.
                        composer.X(1977745341)
                    }
                    composer.p(false)

                    // The title scrim is shown only when flag is false, so it never sits over a
                    // player view.
                    if (!flag) {
                        composer.X(1984247932)
                        val bottom = androidx.compose.foundation.layout.e_2.d(
                            androidx.compose.foundation.layout.b_2.a.a(base, h1.d_2.p),
                            1f
                        )
                        val scrimColors = ig.y_2.I(
                            o1.r_2(o1.r_2.g),
                            o1.r_2(o1.r_2.c(o1.r_2.b, 0.85f))
                        )
                        val titleModifier = androidx.compose.foundation.layout.d_2.k(
                            androidx.compose.foundation.a_2.a(bottom, a5.c_2.t(scrimColors), null, 6),
                            10f,
                            8f
                        )
                        val titlePolicy: m0_2 = a0.r_2.d(alignment, false)
                        val titleKeyHash = composer.P
                        val titleLocals = composer.m()
                        val titleMaterialized = j6.r_2.c0(titleModifier, composer)
                        composer.b0()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.l0()
                        }
                        v0.v_2.E(titlePolicy, composer, setMeasurePolicy)
                        v0.v_2.E(titleLocals, composer, setLocals)
                        if (composer.O || composer.L() != titleKeyHash) {
                            a2.q_2.y(titleKeyHash, composer, titleKeyHash, setKeyHash)
                        }
                        v0.v_2.E(titleMaterialized, composer, setModifier)
                        // The Text call passes 1 in the maxLines position, so the title stays on
                        // one line over the scrim.
                        TextKt.Text__4IGK_g(
                            summary.title, null, o1.r_2.d, be.a_2.K(15), null, v2.n_2.n, null, 0L,
                            null, null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120786
                        )
                        composer.p(true)
                    } else {
                        composer.X(1977745341)
                    }
                    // Closes the title-check group, then p(true) closes the outer box opened at
                    // the start of this branch.
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.R()
                }
                return b0_2.a
            }
        }
    }
}
