/*
 * Draws a profile button as a row. The first child is a circular frame that holds one of three
 * things: a filled circle with the name's initial, a circular avatar image, or a fallback circle
 * with the initial. The second child is b_2.c from androidx.compose.animation, which receives
 * compact, two transitions and a content block built around y1_2(name, state, 1). selected
 * overrides the avatar resource, and a non-positive avatarResId logs an error and falls back to
 * the initial. compact also picks the sizes, the font and the row arrangement.
 */
package app.profile.loading

import a0.a1_2
import a0.c1_2
import app.background.y1_2
import android.util.Log
import androidx.compose.foundation.layout.FillElement
import e2.m0_2
import g2.a0_2
import kd.b0_2
import o1.o0
import s.h0_2
import s0.t0_2
import v0.z0_2
import zd.q_2

/**
 * All fields are read only inside invoke. backgroundColor is used only in the selected case,
 * avatarId only in the log message, and state only in the y1_2 content.
 */
class ProfileAvatarContent(
    val compact: Boolean,
    val selected: Boolean,
    val backgroundColor: Long,
    val avatarResId: Int,
    val avatarId: Int,
    val name: String,
    val state: z0_2,
) : q_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as v0.o_2
        val changed = p3 as Int
        // When O rejects the change mask, only R runs. For example, changed = 16 gives O(0,
        // false).
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val fill: FillElement = androidx.compose.foundation.layout.e_2.c
            val compact = compact
            val rowModifier = androidx.compose.foundation.layout.d_2.l(fill, if (compact) 8f else 0f, 0f, 2)
            // compact chooses between a0.k_2.a and a0.k_2.c for the row, and the d_2.l value above
            // is 8 when compact and 0 otherwise.
            val rowPolicy: c1_2 = a1_2.a(if (compact) a0.k_2.a else a0.k_2.c, h1.d_2.s, composer, 48)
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

            // compact = true gives a frame of 32, an inner circle of 26 and text size 10. compact
            // = false gives 40, 32 and 12.
            val frameSize = if (compact) 32f else 40f
            val base = h1.o_2.a
            val circle = h0.g_2.a
            val frameModifier = j6.m_2.l(androidx.compose.foundation.layout.e_2.l(base, frameSize), circle)
            val center = h1.d_2.m
            val framePolicy: m0_2 = a0.r_2.d(center, false)
            val frameKeyHash = composer.P
            val frameLocals = composer.m()
            val frameMaterialized = j6.r_2.c0(frameModifier, composer)
            composer.b0()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.l0()
            }
            v0.v_2.E(framePolicy, composer, setMeasurePolicy)
            v0.v_2.E(frameLocals, composer, setLocals)
            if (composer.O || composer.L() != frameKeyHash) {
                a2.q_2.y(frameKeyHash, composer, frameKeyHash, setKeyHash)
            }
            v0.v_2.E(frameMaterialized, composer, setModifier)

            // The same o0.a value is passed as the last argument of both background calls below.
            val rectangle = o0.a
            // selected takes precedence: avatarResId is not read at all while it is true.
            if (selected) {
                composer.X(155460505)
                val bg =
                    androidx.compose.foundation.a_2.b(
                        j6.m_2.l(
                            androidx.compose.foundation.layout.e_2.l(base, if (compact) 26f else 32f),
                            circle
                        ),
                        backgroundColor,
                        rectangle
                    )
                val bgPolicy: m0_2 = a0.r_2.d(center, false)
                val bgKeyHash = composer.P
                val bgLocals = composer.m()
                val bgMaterialized = j6.r_2.c0(bg, composer)
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                v0.v_2.E(bgPolicy, composer, setMeasurePolicy)
                v0.v_2.E(bgLocals, composer, setLocals)
                if (composer.O || composer.L() != bgKeyHash) {
                    a2.q_2.y(bgKeyHash, composer, bgKeyHash, setKeyHash)
                }
                v0.v_2.E(bgMaterialized, composer, setModifier)
                // First letter of the name, upper-cased, or "P" for an empty name
                val text =
                    le.p_2.C0(name)?.uppercase() ?: "P"
                val color = o1.r_2.d
                val fontSize = if (compact) be.a_2.K(10) else be.a_2.K(12)
                t0_2.a(
                    text,
                    null,
                    color,
                    fontSize,
                    v2.n_2.o,
                    null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer,
                    1573248,
                    0,
                    262058
                )
                // p(true) closes the inner circle box and p(false) closes this branch's X group,
                // leaving the frame still open.
                composer.p(true)
                composer.p(false)
            } else {
                val resId = avatarResId
                // Only positive ids are passed to B as resources. Zero and negative ids go to the
                // logged fallback.
                if (resId > 0) {
                    composer.X(156230235)
                    val painter =
                        com.google.android.gms.internal.cast.n_2.B(
                            composer,
                            resId
                        )
                    ke.a_2.c(
                        painter,
                        "Profile avatar",
                        j6.m_2.l(
                            androidx.compose.foundation.layout.e_2.l(base, if (compact) 26f else 32f),
                            circle
                        ),
                        null,
                        e2.i_2.a,
                        0f,
                        composer,
                        24624,
                        104
                    )
                    composer.p(false)
                } else {
                    composer.X(156740340)
                    // The log names both resId and avatarId. It is written each time this branch
                    // runs, not once per instance.
                    Log.e(
                        "ProfileAvatarButton",
                        "Invalid avatar resource ID: $resId for avatarId: $avatarId"
                    )
                    // The fallback circle uses xc.a_2.b passed through o1.r_2.c with 0.7 instead
                    // of backgroundColor.
                    val bg =
                        androidx.compose.foundation.a_2.b(
                            j6.m_2.l(
                                androidx.compose.foundation.layout.e_2.l(base, if (compact) 26f else 32f),
                                circle
                            ),
                            o1.r_2.c(xc.a_2.b, 0.7f),
                            rectangle
                        )
                    val bgPolicy: m0_2 = a0.r_2.d(center, false)
                    val bgKeyHash = composer.P
                    val bgLocals = composer.m()
                    val bgMaterialized = j6.r_2.c0(bg, composer)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    v0.v_2.E(bgPolicy, composer, setMeasurePolicy)
                    v0.v_2.E(bgLocals, composer, setLocals)
                    if (composer.O || composer.L() != bgKeyHash) {
                        a2.q_2.y(bgKeyHash, composer, bgKeyHash, setKeyHash)
                    }
                    v0.v_2.E(bgMaterialized, composer, setModifier)
                    // Same rule as the selected branch: C0(name) upper-cased, or "P" when C0
                    // yields null.
                    val text =
                        le.p_2.C0(name)?.uppercase() ?: "P"
                    val color = o1.r_2.d
                    val fontSize = if (compact) be.a_2.K(10) else be.a_2.K(12)
                    t0_2.a(
                        text,
                        null,
                        color,
                        fontSize,
                        v2.n_2.o,
                        null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer,
                        1573248,
                        0,
                        262058
                    )
                    composer.p(true)
                    composer.p(false)
                }
            }
            // Closes the circular frame, so the b_2.c call below becomes the row's next child.
            composer.p(true)
            // compact is the first argument, followed by two transition chains built from h0_2 and
            // the content block that d1.i_2.c keys with 918504331 around y1_2(name, state, 1).
            androidx.compose.animation.b_2.c(
                compact,
                null,
                h0_2.c(null, 3).a(h0_2.a()),
                h0_2.d(null, 3).a(h0_2.e(null, 15)),
                null,
                d1.i_2.c(
                    918504331,
                    y1_2(name, state, 1),
                    composer,
                ),
                composer,
                1600518
            )
            // Closes the row opened at the top of invoke.
            composer.p(true)
        } else {
            composer.R()
        }
        return b0_2.a
    }
}
