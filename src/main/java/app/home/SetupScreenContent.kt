/*
 * Draws one of several setup, playlist and profile screen pieces, or acts as a one-child layout
 * step, depending on the slot number fixed at construction. For slots 0 to 8, invoke treats its
 * arguments as a scope, a composer and an Int change flag, and draws only when composerC.O agrees;
 * otherwise it calls composerC.R(). Any other slot measures one child against a height that comes
 * from calling onClick, and reports the child's size. The branches that build their own node do it
 * in one order: b0, node creation, measure policy, local map, key hash, modifier, children, then
 * p(true). The settings icon is built on first use and kept in the static u8.a_2.q, so every later
 * instance reuses it.
 */
package app.home

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.IconKt
import androidx.tv.material3.SurfaceKt
import androidx.tv.material3.TextKt
import app.categories.SetupScreenContentHelpers
import app.layout.PlacementBlocks
import app.playlists.PlaylistScreenHelpers
import app.theme.AppColors
import o1.o0

/**
 * slot never changes after construction, so an instance always runs the same branch. onClick is a
 * zd.a_2 that slots 0 to 8 pass on as the click action, while the other slots call it and cast its
 * result to d3.f_2.
 */
class SetupScreenContent(@JvmField val slot: Int, @JvmField val onClick: zd.a_2) : zd.q_2 {

    /**
     * The three Any? parameters change meaning by slot: for 0 to 8 they are cast to c0.c_2, v0.l_2
     * and Int, and otherwise to e2.o0, e2.l0_2 and d3.a_2. A slot whose arguments don't fit those
     * casts throws ClassCastException.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Both values are read before the when, so every branch shares them; each branch from 0 to
        // 8 returns unit.
        val modifierCompanion = h1.o_2.a
        val unit = kd.b0_2.a
        // Values 0 to 8 pick fixed pieces; every other Int, negatives included, falls through to
        // the layout branch at the end.
        when (slot) {
            0 -> {
                scope as c0.c_2
                val composer = composerArg as v0.l_2
                val intValue = changedArg as Int
                // Only bits 0 and 4 of the flag count here: a flag of 16 masks to 16 and gives
                // false, while 17 masks to 17 and 0 masks to 0, both giving true.
                val needsCompose = (intValue and 0x11) != 16
                // forceBit keeps bit 0 only, so 17 gives 1 and 16 gives 0; composerC.O gets both
                // values and its answer picks drawing or R().
                val forceBit = intValue and 1
                val composerC = composer as v0.o_2
                // Skips the content when nothing has changed.
                if (composerC.O(forceBit, needsCompose)) {
                    val modifierL = d_2.l(e_2.d(modifierCompanion, 1.0f), 0.0f, 32f, 1)
                    val measurePolicy = a0.r_2.d(h1.d_2.m, false)
                    // The hash is read from composerC.P before b0 runs, and the comparison further
                    // down checks composerC.L() against this earlier value.
                    val compositeKeyHash = composerC.P
                    val localMap = composerC.m()
                    val modifier = j6.r_2.c0(modifierL, composerC)
                    val nodeFactory = g2.f_2.b
                    composerC.b0()
                    // Read as a property, composerC.O picks between creating the node through
                    // l(nodeFactory) and l0(). Every node-building branch makes this choice right
                    // after b0 and before the E calls that follow.
                    if (composerC.O) {
                        composerC.l(nodeFactory)
                    } else {
                        composerC.l0()
                    }
                    v0.v_2.E(measurePolicy, composerC, g2.f_2.e)
                    v0.v_2.E(localMap, composerC, g2.f_2.d)
                    val setHash = g2.f_2.f
                    // a2.q_2.y runs only when composerC.O is set or composerC.L() differs from the
                    // hash captured earlier, so a reused node whose hash is unchanged skips the
                    // call.
                    if (composerC.O || composerC.L() != compositeKeyHash) {
                        a2.q_2.y(compositeKeyHash, composerC, compositeKeyHash, setHash)
                    }
                    v0.v_2.E(modifier, composerC, g2.f_2.c)
                    // Builds the settings icon once and caches it.
                    var q = u8.a_2.q
                    // u8.a_2.q is static and shared by every instance. Only the first slot 0 draw
                    // that finds it null builds the vector; later draws on any instance reuse it
                    // without rebuilding the path.
                    if (q == null) {
                        // The builder gets four 24f sizes, and the absolute path coordinates below
                        // stay within 0 to 24.
                        val builder = u1.e_2("Rounded.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = u1.h0_2.a
                        val fill = o1.v0_2(o1.r_2.b)
                        val path = l0.f_2.m(19.5f, 12.0f)
                        path.e(0.0f, -0.23f, -0.01f, -0.45f, -0.03f, -0.68f)
                        path.i(1.86f, -1.41f)
                        path.e(0.4f, -0.3f, 0.51f, -0.86f, 0.26f, -1.3f)
                        path.i(-1.87f, -3.23f)
                        path.e(-0.25f, -0.44f, -0.79f, -0.62f, -1.25f, -0.42f)
                        path.i(-2.15f, 0.91f)
                        path.e(-0.37f, -0.26f, -0.76f, -0.49f, -1.17f, -0.68f)
                        path.i(-0.29f, -2.31f)
                        path.d(14.8f, 2.38f, 14.37f, 2.0f, 13.87f, 2.0f)
                        path.g(-3.73f)
                        path.d(9.63f, 2.0f, 9.2f, 2.38f, 9.14f, 2.88f)
                        path.h(8.85f, 5.19f)
                        path.e(-0.41f, 0.19f, -0.8f, 0.42f, -1.17f, 0.68f)
                        path.h(5.53f, 4.96f)
                        path.e(-0.46f, -0.2f, -1.0f, -0.02f, -1.25f, 0.42f)
                        path.h(2.41f, 8.62f)
                        path.e(-0.25f, 0.44f, -0.14f, 0.99f, 0.26f, 1.3f)
                        path.i(1.86f, 1.41f)
                        path.d(4.51f, 11.55f, 4.5f, 11.77f, 4.5f, 12.0f)
                        path.l(0.01f, 0.45f, 0.03f, 0.68f)
                        path.i(-1.86f, 1.41f)
                        path.e(-0.4f, 0.3f, -0.51f, 0.86f, -0.26f, 1.3f)
                        path.i(1.87f, 3.23f)
                        path.e(0.25f, 0.44f, 0.79f, 0.62f, 1.25f, 0.42f)
                        path.i(2.15f, -0.91f)
                        path.e(0.37f, 0.26f, 0.76f, 0.49f, 1.17f, 0.68f)
                        path.i(0.29f, 2.31f)
                        path.d(9.2f, 21.62f, 9.63f, 22.0f, 10.13f, 22.0f)
                        path.g(3.73f)
                        path.e(0.5f, 0.0f, 0.93f, -0.38f, 0.99f, -0.88f)
                        path.i(0.29f, -2.31f)
                        path.e(0.41f, -0.19f, 0.8f, -0.42f, 1.17f, -0.68f)
                        path.i(2.15f, 0.91f)
                        path.e(0.46f, 0.2f, 1.0f, 0.02f, 1.25f, -0.42f)
                        path.i(1.87f, -3.23f)
                        path.e(0.25f, -0.44f, 0.14f, -0.99f, -0.26f, -1.3f)
                        path.i(-1.86f, -1.41f)
                        path.d(19.49f, 12.45f, 19.5f, 12.23f, 19.5f, 12.0f)
                        path.c()
                        path.j(12.04f, 15.5f)
                        path.e(-1.93f, 0.0f, -3.5f, -1.57f, -3.5f, -3.5f)
                        path.l(1.57f, -3.5f, 3.5f, -3.5f)
                        path.l(3.5f, 1.57f, 3.5f, 3.5f)
                        path.k(13.97f, 15.5f, 12.04f, 15.5f)
                        path.c()
                        // path.a holds every command added above and goes into the builder with
                        // the fill made from o1.r_2.b. builder.b() then yields the value stored in
                        // the static, so the null check is false from then on.
                        u1.e_2.a(builder, path.a, 0, fill)
                        q = builder.b()
                        u8.a_2.q = q
                    }
                    // The text size is 16 via be.a_2.K, and the padding is built from 24, 12, 24,
                    // 12.
                    val l = be.a_2.K(16)
                    val horizontal = 24f
                    val vertical = 12f
                    val padding = a0.v0_2(horizontal, vertical, horizontal, vertical)
                    // The third argument is null, unlike slot 2, which is the only ActionButton
                    // call here that passes a value there. The cached icon q and the 20f value are
                    // also passed.
                    SetupScreenContentHelpers.ActionButton("Customize", onClick, null, q, false, null, l, 20f, padding, composerC, 918552582, 1140)
                    // This matches the b0 earlier in this branch; slots 1, 3 and 7 close their
                    // node blocks the same way, while slots 2, 4, 5, 6 and 8 call neither.
                    composerC.p(true)
                } else {
                    // When composerC.O answers false, nothing is built and R() runs instead; every
                    // branch from 0 to 8 ends in this same if/else shape.
                    composerC.R()
                }
                return unit
            }
            // Slot 1 draws the empty-playlist message: a 64f icon, the heading at size 18, a size
            // 14 hint line, then an "Add Playlist" button wired to onClick.
            1 -> {
                scope as c0.c_2
                val composer2 = composerArg as v0.l_2
                val intValue2 = changedArg as Int
                // This is the same test as in slot 0, stored as 1 or 0 and turned back into a
                // Boolean on the next line; slots 2, 3, 5, 7 and 8 do the same, while 4 and 6 keep
                // a Boolean.
                val needsCompose2 = if ((intValue2 and 0x11) != 16) 1 else 0
                val forceBit2 = intValue2 and 1
                val composerC2 = composer2 as v0.o_2
                if (composerC2.O(forceBit2, needsCompose2 != 0)) {
                    val base = h1.o_2.a
                    val modifierL2 = d_2.j(e_2.d(base, 1.0f), 32f)
                    val horizontalAlignment = h1.d_2.v
                    // The policy comes from a0.k_2.c, h1.d_2.v and the Int 54; the node steps that
                    // follow match slot 0 but use this policy.
                    val columnPolicy = a0.y_2.a(a0.k_2.c, horizontalAlignment, composerC2, 54)
                    val compositeKeyHash2 = composerC2.P
                    val localMap2 = composerC2.m()
                    val modifier2 = j6.r_2.c0(modifierL2, composerC2)
                    val nodeFactory2 = g2.f_2.b
                    composerC2.b0()
                    if (composerC2.O) {
                        composerC2.l(nodeFactory2)
                    } else {
                        composerC2.l0()
                    }
                    v0.v_2.E(columnPolicy, composerC2, g2.f_2.e)
                    v0.v_2.E(localMap2, composerC2, g2.f_2.d)
                    val setHash2 = g2.f_2.f
                    if (composerC2.O || composerC2.L() != compositeKeyHash2) {
                        a2.q_2.y(compositeKeyHash2, composerC2, compositeKeyHash2, setHash2)
                    }
                    v0.v_2.E(modifier2, composerC2, g2.f_2.c)
                    val emptyIcon = w8.d_2.w()
                    val iconColor = o0.e(4287264375L)
                    IconKt.Icon_ww6aTOc_3(emptyIcon, null, e_2.l(base, 64f), iconColor, composerC2, 3504, 0)
                    j6.r_2.i(e_2.f(base, 16f), composerC2)
                    TextKt.Text__4IGK_g("No playlists yet", null, o1.r_2.d, be.a_2.K(18), null, v2.n_2.o, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerC2, 200070, 0, 131026)
                    val jE = o0.e(4290289055L)
                    val jK = be.a_2.K(14)
                    // The hint line gets a colour from o0.e, d_2.n with 8f in its second position,
                    // and c3.k_2(3).
                    TextKt.Text__4IGK_g("Add playlists from the onboarding screen", d_2.n(base, 0.0f, 8f, 0.0f, 0.0f, 13), jE, jK, null, null, null, 0L, null, c3.k_2(3), 0L, 0, false, 0, 0, null, null, composerC2, 3510, 0, 130544)
                    j6.r_2.i(e_2.f(base, 24f), composerC2)
                    val addIcon = a.a_2.t()
                    // Zero and null go where slot 0 passes a text size, 20f and padding, so
                    // ActionButton receives none of those here.
                    SetupScreenContentHelpers.ActionButton("Add Playlist", onClick, null, addIcon, false, null, 0L, 0.0f, null, composerC2, 6, 2036)
                    composerC2.p(true)
                } else {
                    composerC2.R()
                }
                return unit
            }
            // Slot 2 builds no node of its own: it calls j6.r_2.i with e_2.f and 8f, then draws
            // "Add New Playlist" straight into the caller's scope, which is why it has no b0 or
            // p(true).
            2 -> {
                scope as c0.c_2
                val composer3 = composerArg as v0.l_2
                val intValue3 = changedArg as Int
                val needsCompose3 = if ((intValue3 and 0x11) != 16) 1 else 0
                val forceBit3 = intValue3 and 1
                val composerC3 = composer3 as v0.o_2
                if (composerC3.O(forceBit3, needsCompose3 != 0)) {
                    j6.r_2.i(e_2.f(modifierCompanion, 8f), composerC3)
                    val addIcon2 = a.a_2.t()
                    val jK2 = be.a_2.K(16)
                    val horizontal2 = 24f
                    val vertical2 = 14f
                    val padding2 = a0.v0_2(horizontal2, vertical2, horizontal2, vertical2)
                    val fullWidth = e_2.d(modifierCompanion, 1.0f)
                    // The padding here is built from 24 and 14, not slot 0's 24 and 12; the text
                    // size is again 16 and the size argument again 20f.
                    SetupScreenContentHelpers.ActionButton("Add New Playlist", onClick, fullWidth, addIcon2, false, null, jK2, 20f, padding2, composerC3, 918552966, 1136)
                } else {
                    composerC3.R()
                }
                return unit
            }
            // Slot 3 follows slot 1 step for step and differs only in its two texts and the
            // "Create Profile" label.
            3 -> {
                scope as c0.c_2
                val composer4 = composerArg as v0.l_2
                val intValue4 = changedArg as Int
                val needsCompose4 = if ((intValue4 and 0x11) != 16) 1 else 0
                val forceBit4 = intValue4 and 1
                val composerC4 = composer4 as v0.o_2
                if (composerC4.O(forceBit4, needsCompose4 != 0)) {
                    val base2 = h1.o_2.a
                    val modifierL3 = d_2.j(e_2.d(base2, 1.0f), 32f)
                    val horizontalAlignment2 = h1.d_2.v
                    val columnPolicy2 = a0.y_2.a(a0.k_2.c, horizontalAlignment2, composerC4, 54)
                    val compositeKeyHash3 = composerC4.P
                    val localMap3 = composerC4.m()
                    val modifier3 = j6.r_2.c0(modifierL3, composerC4)
                    val nodeFactory3 = g2.f_2.b
                    composerC4.b0()
                    if (composerC4.O) {
                        composerC4.l(nodeFactory3)
                    } else {
                        composerC4.l0()
                    }
                    v0.v_2.E(columnPolicy2, composerC4, g2.f_2.e)
                    v0.v_2.E(localMap3, composerC4, g2.f_2.d)
                    val setHash3 = g2.f_2.f
                    if (composerC4.O || composerC4.L() != compositeKeyHash3) {
                        a2.q_2.y(compositeKeyHash3, composerC4, compositeKeyHash3, setHash3)
                    }
                    v0.v_2.E(modifier3, composerC4, g2.f_2.c)
                    val emptyIcon2 = w8.d_2.w()
                    val iconColor2 = o0.e(4287264375L)
                    IconKt.Icon_ww6aTOc_3(emptyIcon2, null, e_2.l(base2, 64f), iconColor2, composerC4, 3504, 0)
                    j6.r_2.i(e_2.f(base2, 16f), composerC4)
                    TextKt.Text__4IGK_g("No profiles yet", null, o1.r_2.d, be.a_2.K(18), null, v2.n_2.o, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerC4, 200070, 0, 131026)
                    val jE2 = o0.e(4290289055L)
                    val jK3 = be.a_2.K(14)
                    TextKt.Text__4IGK_g("Create a profile to get started", d_2.n(base2, 0.0f, 8f, 0.0f, 0.0f, 13), jE2, jK3, null, null, null, 0L, null, c3.k_2(3), 0L, 0, false, 0, 0, null, null, composerC4, 3510, 0, 130544)
                    j6.r_2.i(e_2.f(base2, 24f), composerC4)
                    val addIcon3 = a.a_2.t()
                    SetupScreenContentHelpers.ActionButton("Create Profile", onClick, null, addIcon3, false, null, 0L, 0.0f, null, composerC4, 6, 2036)
                    composerC4.p(true)
                } else {
                    composerC4.R()
                }
                return unit
            }
            // Slots 4, 5 and 6 hand the whole drawing to PlaylistScreenHelpers with onClick. Only
            // slot 5 passes a second argument, the e_2.d result with 1.0f, and 48 as its last Int,
            // where the others pass null and 0.
            4 -> {
                scope as c0.c_2
                val composer5 = composerArg as v0.l_2
                val intValue5 = changedArg as Int
                val needsCompose5 = (intValue5 and 0x11) != 16
                val forceBit5 = intValue5 and 1
                val composerC5 = composer5 as v0.o_2
                if (composerC5.O(forceBit5, needsCompose5)) {
                    PlaylistScreenHelpers.ActionItem(onClick, null, composerC5, 0)
                } else {
                    composerC5.R()
                }
                return unit
            }
            5 -> {
                scope as c0.c_2
                val composer6 = composerArg as v0.l_2
                val intValue6 = changedArg as Int
                val needsCompose6 = if ((intValue6 and 0x11) != 16) 1 else 0
                val forceBit6 = intValue6 and 1
                val composerC6 = composer6 as v0.o_2
                if (composerC6.O(forceBit6, needsCompose6 != 0)) {
                    PlaylistScreenHelpers.WideActionItem(onClick, e_2.d(modifierCompanion, 1.0f), composerC6, 48)
                } else {
                    composerC6.R()
                }
                return unit
            }
            6 -> {
                scope as c0.c_2
                val composer7 = composerArg as v0.l_2
                val intValue7 = changedArg as Int
                val needsCompose7 = (intValue7 and 0x11) != 16
                val forceBit7 = intValue7 and 1
                val composerC7 = composer7 as v0.o_2
                if (composerC7.O(forceBit7, needsCompose7)) {
                    PlaylistScreenHelpers.SecondaryActionItem(onClick, null, composerC7, 0)
                } else {
                    composerC7.R()
                }
                return unit
            }
            // Slot 7 builds a node holding a clickable Surface, a call to j6.r_2.i with e_2.o and
            // 16f, and the text "Create New Profile" at size 28.
            7 -> {
                scope as c0.c_2
                val composer8 = composerArg as v0.l_2
                val intValue8 = changedArg as Int
                val needsCompose8 = if ((intValue8 and 0x11) != 16) 1 else 0
                val forceBit8 = intValue8 and 1
                val composerC8 = composer8 as v0.o_2
                if (composerC8.O(forceBit8, needsCompose8 != 0)) {
                    val verticalAlignment = h1.d_2.s
                    val rowModifier = e_2.d(modifierCompanion, 1.0f)
                    // h1.d_2.s, a0.k_2.a and 48 go to a0.a1_2.a; the node steps after it match
                    // slot 0.
                    val rowPolicy = a0.a1_2.a(a0.k_2.a, verticalAlignment, composerC8, 48)
                    val compositeKeyHash4 = composerC8.P
                    val localMap4 = composerC8.m()
                    val modifier4 = j6.r_2.c0(rowModifier, composerC8)
                    val nodeFactory4 = g2.f_2.b
                    composerC8.b0()
                    if (composerC8.O) {
                        composerC8.l(nodeFactory4)
                    } else {
                        composerC8.l0()
                    }
                    v0.v_2.E(rowPolicy, composerC8, g2.f_2.e)
                    v0.v_2.E(localMap4, composerC8, g2.f_2.d)
                    val setHash4 = g2.f_2.f
                    if (composerC8.O || composerC8.L() != compositeKeyHash4) {
                        a2.q_2.y(compositeKeyHash4, composerC8, compositeKeyHash4, setHash4)
                    }
                    v0.v_2.E(modifier4, composerC8, g2.f_2.c)
                    val defaults = ClickableSurfaceDefaults
                    val circleShape = h0.g_2.a
                    val stable = ClickableSurfaceDefaults.`$stable`
                    // The same shifted $stable value serves both the shape call and the border
                    // call; colors uses a shift of 24 combined with 0x186.
                    val shapeChanged = stable shl 15
                    val shape = defaults.shape(circleShape, null, null, null, null, composerC8, shapeChanged, 30)
                    // Only the first and third colour arguments are given, a value from o0.e and
                    // AppColors.accent, and the rest are 0L.
                    val colors = defaults.colors_oq7We08(o0.e(4281870633L), 0L, AppColors.accent, 0L, 0L, 0L, 0L, 0L, composerC8, (stable shl 24) or 0x186, 250)
                    // The Border is built from AppColors.highlight with 2f, and uses the same
                    // shape h0.g_2.a as the Surface.
                    val border = defaults.border(null, Border(s6.l_2.a(AppColors.highlight, 2f), 0.0f, circleShape, 2, null), null, null, null, composerC8, shapeChanged, 29)
                    val surfaceModifier = e_2.l(modifierCompanion, 48f)
                    val content = PlaylistScreenHelpers.createProfileIconContent
                    // onClick goes straight to the Surface, sized via e_2.l with 48f, and its
                    // inner drawing is PlaylistScreenHelpers.createProfileIconContent; the scale
                    // position gets null here.
                    SurfaceKt.Surface_05tvjtU(onClick, surfaceModifier, null, false, 0.0f, shape, colors, null, border, null, null, content, composerC8, 48, 48, 1692)
                    j6.r_2.i(e_2.o(modifierCompanion, 16f), composerC8)
                    TextKt.Text__4IGK_g("Create New Profile", null, o1.r_2.d, be.a_2.K(28), null, v2.n_2.o, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerC8, 200070, 0, 131026)
                    composerC8.p(true)
                } else {
                    composerC8.R()
                }
                return unit
            }
            // Slot 8 calls j6.r_2.i with e_2.f and 24f, then draws one Surface whose content is
            // PlaylistScreenHelpers.wideSurfaceContent.
            8 -> {
                scope as c0.c_2
                val composer9 = composerArg as v0.l_2
                val intValue9 = changedArg as Int
                val needsCompose9 = if ((intValue9 and 0x11) != 16) 1 else 0
                val forceBit9 = intValue9 and 1
                val composerC9 = composer9 as v0.o_2
                if (composerC9.O(forceBit9, needsCompose9 != 0)) {
                    j6.r_2.i(e_2.f(modifierCompanion, 24f), composerC9)
                    val clickableSurfaceDefaults = ClickableSurfaceDefaults
                    val cornerRadius = 12f
                    val roundedShape = h0.g_2.b(cornerRadius)
                    val stable2 = ClickableSurfaceDefaults.`$stable`
                    val shapeChanged2 = stable2 shl 15
                    // h0.g_2.b(12f) is made once for the shape and again inside the border below,
                    // both with the same 12f radius.
                    val shape2 = clickableSurfaceDefaults.shape(roundedShape, null, null, null, null, composerC9, shapeChanged2, 30)
                    // The first colour is o1.r_2.g and the third comes from o0.e; the rest are 0L.
                    val colors2 = clickableSurfaceDefaults.colors_oq7We08(o1.r_2.g, 0L, o0.e(4281996565L), 0L, 0L, 0L, 0L, 0L, composerC9, (stable2 shl 24) or 0x186, 250)
                    val border2 = clickableSurfaceDefaults.border(null, Border(s6.l_2.a(AppColors.accent, 2f), 0.0f, h0.g_2.b(cornerRadius), 2, null), null, null, null, composerC9, shapeChanged2, 29)
                    // scale$default gets 1.0f in its second position with mask 29, and its result
                    // fills the scale position of Surface.
                    val scale = ClickableSurfaceDefaults.`scale$default`(clickableSurfaceDefaults, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 29, null)
                    val surfaceModifier2 = e_2.f(e_2.d(modifierCompanion, 1.0f), 48f)
                    val content2 = PlaylistScreenHelpers.wideSurfaceContent
                    SurfaceKt.Surface_05tvjtU(onClick, surfaceModifier2, null, false, 0.0f, shape2, colors2, scale, border2, null, null, content2, composerC9, 48, 48, 1564)
                } else {
                    composerC9.R()
                }
                return unit
            }
            else -> {
                // Layout block: here the function supplies a minimum height in Dp.
                val measureScope = scope as e2.o0
                val measurable = composerArg as e2.l0_2
                val constraints = changedArg as d3.a_2
                // In this branch onClick is called, not passed on. Its result must be a d3.f_2,
                // and its field c supplies the height value, so any other return type throws here.
                val minHeightDp = (onClick.invoke() as d3.f_2).c
                val packedConstraints = constraints.a
                // If d3.f_2.a matches the value against Float.NaN, 0 is used; otherwise
                // measureScope.B converts it. d3.b_2.f then combines that number with the packed
                // constraints, so a NaN value leads to d3.b_2.f(0, packedConstraints).
                val minHeight = d3.b_2.f(if (!d3.f_2.a(minHeightDp, Float.NaN)) measureScope.B(minHeightDp) else 0, packedConstraints)
                // d3.a_2.a builds the child's constraints from constraints.a, with minHeight in
                // its fourth position, 0 in the others and mask 11.
                val placeable = measurable.V(d3.a_2.a(constraints.a, 0, 0, minHeight, 0, 11))
                val width = placeable.c
                val height = placeable.f
                val placement = PlacementBlocks(placeable, 1)
                // The reported width and height are the placeable's own c and f fields.
                // PlacementBlocks(placeable, 1) is passed as the placement block, together with
                // ld.u_2.c.
                return measureScope.n(width, height, ld.u_2.c, placement)
            }
        }
    }
}
