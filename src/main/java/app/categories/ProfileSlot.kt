/*
 * Maps the immutable [kind] number to one fixed block of screen content, so a given instance
 * always builds the same content. Callers use it as a three-argument function: a scope object, a
 * composer and an Int of flags. [invoke] branches on [kind]. Kinds 21 to 23 and 25 to 28 go to
 * private render methods, the other kinds 0 to 28 are written inline, and every other value falls
 * to the else branch. Each branch reads the flags, decides through the composer's O call whether
 * to build anything, and returns Unit. Blocks with children follow one fixed order: read P, m()
 * and c0, call b0, call l or l0, write four values, build the children, then call p(true).
 */
package app.categories

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt

import com.m3u.tv.R
import theme.Palette

// Composable content lambdas for the profile, playlist and EPG screens; [kind] picks the one that runs.
// Every branch skips drawing when the composer reports that nothing changed.
class ProfileSlot(
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Content for kind 21. A column block holds a box block with the icon inside it, and after the
     * box come a j6.r_2.i call and a label. Both blocks use the same b0 / l-or-l0 / setter /
     * p(true) sequence. The box's p(true) must come before the column's, so that the spacer call
     * and the label land in the column and not in the box.
     */
    private fun renderAddProfile(p1: Any?, p2: Any?, p3: Any?): Any? {
        // scope is never read, but the cast still runs. A caller that passes anything other than
        // an a0.v_2 here gets a ClassCastException before anything is built. The same holds for
        // the c0.c_2 casts in kinds 2 to 12, 24 and 26.
        val scope = p1 as a0.v_2
        val composer = p2 as v0.l_2
        // p3 must be a non-null Int. Any other value makes this cast throw before the composer is
        // used.
        val force = p3 as Int
        // Only bits 0 and 4 of force are compared. With force = 16, 16 and 17 = 16, so changed is
        // false. With force = 17 the result is 17 and changed is true. With force = 0 or 1 the
        // result differs from 16, so changed is also true. Every branch in the class repeats this
        // same test.
        val changed = (force and 0x11) != 16
        // forced keeps bit 0 only: 17 gives 1 and 16 gives 0. It is passed to O together with
        // changed, and O's answer alone picks the branch.
        val forced = force and 1
        // composer is cast twice, first to v0.l_2 and then to v0.o_2. The object passed as p2 must
        // be a v0.o_2 for the second cast to succeed.
        val `$composer` = composer as v0.o_2
        // When this returns false, the else branch calls R and nothing below is built. The method
        // still returns Unit either way.
        if (`$composer`.O(forced, changed)) {
            // The column's modifier is e_2.c passed through d_2.j with 20f. It reaches the block
            // only through materialized, after the node is in place.
            val modifier = androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.e_2.c, 20f)
            val centerHorizontally = h1.d_2.v
            // columnPolicy combines a0.k_2.c with centerHorizontally and the flag 54. It is
            // computed before b0 so that it is ready for the setMeasurePolicy write that follows l
            // or l0.
            val columnPolicy = a0.y_2.a(a0.k_2.c, centerHorizontally, `$composer`, 54)
            // keyHash, localMap and materialized are all read before b0. Every block in this class
            // keeps that order. A new block should read the same three values at the same point,
            // because the writes below compare against them.
            val keyHash = `$composer`.P
            val localMap = `$composer`.m()
            val materialized = j6.r_2.c0(modifier, `$composer`)
            val nodeFactory = g2.f_2.b
            // This b0 pairs with the final p(true) of this method. The box's b0 and p(true) must
            // sit between them.
            `$composer`.b0()
            // This reads the property O, not the O(forced, changed) call above. Exactly one of
            // l(nodeFactory) and l0() runs for each block.
            if (`$composer`.O) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.l0()
            }
            val setMeasurePolicy = g2.f_2.e
            // The writes go in the order measure policy, local map, key hash, modifier, and every
            // block in the class repeats this order. setMeasurePolicy, setLocalMap, setKeyHash and
            // setModifier are kept in locals so that the nested box can reuse them.
            v0.v_2.E(columnPolicy, `$composer`, setMeasurePolicy)
            val setLocalMap = g2.f_2.d
            v0.v_2.E(localMap, `$composer`, setLocalMap)
            val setKeyHash = g2.f_2.f
            // The keyHash write runs only when O is true or L() returns something other than
            // keyHash. When O is false and L() equals keyHash, y is not called.
            if (`$composer`.O || `$composer`.L() != keyHash) {
                a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
            }
            val setModifier = g2.f_2.c
            // The modifier is written last. It uses materialized, which was built from modifier
            // before b0.
            v0.v_2.E(materialized, `$composer`, setModifier)
            // base is h1.o_2.a. It is the starting modifier for the box, the icon and the spacer
            // call. The column instead starts from e_2.c.
            val base = h1.o_2.a
            val boxModifier = androidx.compose.foundation.layout.e_2.l(base, 120f)
            // boxPolicy is built from h1.d_2.m and false. The box is opened while the column's
            // p(true) is still pending, so the box becomes the column's first child.
            val boxPolicy = a0.r_2.d(h1.d_2.m, false)
            val boxKeyHash = `$composer`.P
            val boxLocalMap = `$composer`.m()
            val boxMaterialized = j6.r_2.c0(boxModifier, `$composer`)
            // This is the nested b0 for the box. It reuses nodeFactory and the four setters from
            // the column, but reads its own boxKeyHash, boxLocalMap and boxMaterialized.
            `$composer`.b0()
            if (`$composer`.O) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.l0()
            }
            v0.v_2.E(boxPolicy, `$composer`, setMeasurePolicy)
            v0.v_2.E(boxLocalMap, `$composer`, setLocalMap)
            if (`$composer`.O || `$composer`.L() != boxKeyHash) {
                a2.q_2.y(boxKeyHash, `$composer`, boxKeyHash, setKeyHash)
            }
            v0.v_2.E(boxMaterialized, `$composer`, setModifier)
            // Icon a.a_2.t is sized 60f inside the 120f box. The same icon appears in kind 0 and
            // kind 19.
            val icon = a.a_2.t()
            val tint = o1.o0.e(4286611584L)
            // The icon's description and the label below both read "Add Profile". Changing one
            // does not change the other.
            IconKt.Icon_ww6aTOc_3(icon, "Add Profile", androidx.compose.foundation.layout.e_2.l(base, 60f), tint, `$composer`, 3504, 0)
            // Partner of the box's b0. After this, the spacer call and the label are siblings of
            // the box inside the column.
            `$composer`.p(true)
            // Inside columns, j6.r_2.i is given an e_2.f modifier; rows in this class use e_2.o
            // instead. Here the value is 16f.
            j6.r_2.i(androidx.compose.foundation.layout.e_2.f(base, 16f), `$composer`)
            // The three trailing Ints change together with which optional arguments are passed.
            // This label, with v2.n_2.m and no modifier, uses 200070 and 131026. Kind 22, which
            // also passes a modifier, uses 200118 and 131024. Kind 4, with neither, uses 3462 and
            // 131058. When you add or drop an argument, match the Ints of a call that has the same
            // set of arguments.
            TextKt.Text__4IGK_g("Add Profile", null, o1.o0.e(4289769648L), be.a_2.K(18), null, v2.n_2.m, null, 0L, null,
                c3.k_2(3), 0L, 0, false, 0, 0, null, null, `$composer`, 200070, 0, 130514)
            // Partner of the column's b0, opened at the start of this method.
            `$composer`.p(true)
        } else {
            `$composer`.R()
        }
        return Unit
    }

    /**
     * Content for kind 22: a single label with no block of its own, so it has no b0 and p(true)
     * pair.
     */
    private fun renderManageProfiles(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as a0.v_2
        val composer = p2 as v0.l_2
        val force = p3 as Int
        val changed = (force and 0x11) != 16
        val forced = force and 1
        val `$composer` = composer as v0.o_2
        if (`$composer`.O(forced, changed)) {
            val color = o1.o0.e(4289769648L)
            val size = be.a_2.K(16)
            val weight = v2.n_2.m
            // This label passes a d_2.k modifier with 24f and 12f and the weight v2.n_2.m. That is
            // why its trailing Ints are 200118 and 131024.
            TextKt.Text__4IGK_g("Manage Profiles", androidx.compose.foundation.layout.d_2.k(h1.o_2.a, 24f, 12f), color, size,
                null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 200118, 0, 131024)
        } else {
            `$composer`.R()
        }
        return Unit
    }

    /**
     * Content for kind 23: one box over the FillElement e_2.c with the word "Cancel" inside it.
     */
    private fun renderCancelButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as a0.v_2
        val composer = p2 as v0.l_2
        val force = p3 as Int
        val changed = (force and 0x11) != 16
        val forced = force and 1
        val `$composer` = composer as v0.o_2
        if (`$composer`.O(forced, changed)) {
            val center = h1.d_2.m
            val fill: FillElement = androidx.compose.foundation.layout.e_2.c
            val boxPolicy = a0.r_2.d(center, false)
            val keyHash = `$composer`.P
            val localMap = `$composer`.m()
            // materialized is built straight from the FillElement, with no base chain.
            val materialized = j6.r_2.c0(fill, `$composer`)
            val nodeFactory = g2.f_2.b
            `$composer`.b0()
            if (`$composer`.O) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.l0()
            }
            v0.v_2.E(boxPolicy, `$composer`, g2.f_2.e)
            v0.v_2.E(localMap, `$composer`, g2.f_2.d)
            val setKeyHash = g2.f_2.f
            if (`$composer`.O || `$composer`.L() != keyHash) {
                a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
            }
            v0.v_2.E(materialized, `$composer`, g2.f_2.c)
            // Color o1.r_2.d, size 15, no modifier and no weight, so the Ints are 3462 and 131058,
            // the same as kind 4.
            TextKt.Text__4IGK_g("Cancel", null, o1.r_2.d, be.a_2.K(15), null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, `$composer`, 3462, 0, 131058)
            // Partner of this method's single b0.
            `$composer`.p(true)
        } else {
            `$composer`.R()
        }
        return Unit
    }

    /**
     * Content for kind 26: a single j6.r_2.i call with 8f. Kind 24 makes the same call with 32f,
     * written inline in [invoke].
     */
    private fun renderSpacer(p1: Any?, p2: Any?, p3: Any?): Any? {
        // This is one of the few private methods whose scope is cast to c0.c_2 rather than a0.v_2.
        // Callers for kind 26 must pass that type.
        val scope = p1 as c0.c_2
        val composer = p2 as v0.l_2
        val force = p3 as Int
        val changed = (force and 0x11) != 16
        val forced = force and 1
        val `$composer` = composer as v0.o_2
        if (`$composer`.O(forced, changed)) {
            j6.r_2.i(androidx.compose.foundation.layout.e_2.f(h1.o_2.a, 8f), `$composer`)
        } else {
            `$composer`.R()
        }
        return Unit
    }

    /**
     * Content for kind 25. It has the same body as renderBackButton (kind 28). Kind 18 matches
     * too, except that its icon is 20f instead of 24f. These are separate copies, so changing one
     * leaves the others as they are.
     */
    private fun renderBackIcon(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as a0.v_2
        val composer = p2 as v0.l_2
        val force = p3 as Int
        val changed = (force and 0x11) != 16
        val forced = force and 1
        val `$composer` = composer as v0.o_2
        if (`$composer`.O(forced, changed)) {
            val center = h1.d_2.m
            val fill: FillElement = androidx.compose.foundation.layout.e_2.c
            val boxPolicy = a0.r_2.d(center, false)
            val keyHash = `$composer`.P
            val localMap = `$composer`.m()
            val materialized = j6.r_2.c0(fill, `$composer`)
            val nodeFactory = g2.f_2.b
            `$composer`.b0()
            if (`$composer`.O) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.l0()
            }
            v0.v_2.E(boxPolicy, `$composer`, g2.f_2.e)
            v0.v_2.E(localMap, `$composer`, g2.f_2.d)
            val setKeyHash = g2.f_2.f
            if (`$composer`.O || `$composer`.L() != keyHash) {
                a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
            }
            v0.v_2.E(materialized, `$composer`, g2.f_2.c)
            // Icon u8.a_2.n, tinted o1.r_2.d and sized 24f, centred by the box policy built from
            // h1.d_2.m.
            val icon = u8.a_2.n()
            val tint = o1.r_2.d
            IconKt.Icon_ww6aTOc_3(icon, "Back", androidx.compose.foundation.layout.e_2.l(h1.o_2.a, 24f), tint, `$composer`, 3504, 0)
            // Partner of the box's b0.
            `$composer`.p(true)
        } else {
            `$composer`.R()
        }
        return Unit
    }

    /**
     * Content for kind 27. It matches renderBackIcon in icon, tint and size. The only difference
     * is the description string "Save & Back".
     */
    private fun renderSaveAndBackIcon(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as a0.v_2
        val composer = p2 as v0.l_2
        val force = p3 as Int
        val changed = (force and 0x11) != 16
        val forced = force and 1
        val `$composer` = composer as v0.o_2
        if (`$composer`.O(forced, changed)) {
            val center = h1.d_2.m
            val fill: FillElement = androidx.compose.foundation.layout.e_2.c
            val boxPolicy = a0.r_2.d(center, false)
            val keyHash = `$composer`.P
            val localMap = `$composer`.m()
            val materialized = j6.r_2.c0(fill, `$composer`)
            val nodeFactory = g2.f_2.b
            `$composer`.b0()
            if (`$composer`.O) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.l0()
            }
            v0.v_2.E(boxPolicy, `$composer`, g2.f_2.e)
            v0.v_2.E(localMap, `$composer`, g2.f_2.d)
            val setKeyHash = g2.f_2.f
            if (`$composer`.O || `$composer`.L() != keyHash) {
                a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
            }
            v0.v_2.E(materialized, `$composer`, g2.f_2.c)
            val icon = u8.a_2.n()
            val tint = o1.r_2.d
            // The description text is the only thing separating this method from the two back-icon
            // methods.
            IconKt.Icon_ww6aTOc_3(icon, "Save & Back", androidx.compose.foundation.layout.e_2.l(h1.o_2.a, 24f), tint, `$composer`,
                3504, 0)
            `$composer`.p(true)
        } else {
            `$composer`.R()
        }
        return Unit
    }

    /**
     * Content for kind 28. Its code is line-for-line the same as renderBackIcon, so kind 25 and
     * kind 28 build the same content.
     */
    private fun renderBackButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as a0.v_2
        val composer = p2 as v0.l_2
        val force = p3 as Int
        val changed = (force and 0x11) != 16
        val forced = force and 1
        val `$composer` = composer as v0.o_2
        if (`$composer`.O(forced, changed)) {
            val center = h1.d_2.m
            val fill: FillElement = androidx.compose.foundation.layout.e_2.c
            val boxPolicy = a0.r_2.d(center, false)
            val keyHash = `$composer`.P
            val localMap = `$composer`.m()
            val materialized = j6.r_2.c0(fill, `$composer`)
            val nodeFactory = g2.f_2.b
            `$composer`.b0()
            if (`$composer`.O) {
                `$composer`.l(nodeFactory)
            } else {
                `$composer`.l0()
            }
            v0.v_2.E(boxPolicy, `$composer`, g2.f_2.e)
            v0.v_2.E(localMap, `$composer`, g2.f_2.d)
            val setKeyHash = g2.f_2.f
            if (`$composer`.O || `$composer`.L() != keyHash) {
                a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
            }
            v0.v_2.E(materialized, `$composer`, g2.f_2.c)
            val icon = u8.a_2.n()
            val tint = o1.r_2.d
            IconKt.Icon_ww6aTOc_3(icon, "Back", androidx.compose.foundation.layout.e_2.l(h1.o_2.a, 24f), tint, `$composer`, 3504, 0)
            `$composer`.p(true)
        } else {
            `$composer`.R()
        }
        return Unit
    }

    /**
     * Entry point called with scope, composer and flags. Each path either returns a private
     * method's Unit or returns Unit itself, including when O says not to build.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // kind is a val set at construction. Each instance therefore always takes the same branch,
        // and one instance is needed per distinct piece of content.
        when (kind) {
            // Kind 0: a row with an icon, a spacer call and the text "Add EPG Source".
            0 -> {
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val centerVertically = h1.d_2.s
                    val centered = a0.k_2.c
                    val fill: FillElement = androidx.compose.foundation.layout.e_2.c
                    val sixteen = 16f
                    // The FillElement is passed through d_2.l with 16f, 0.0f and 2. The 16f comes
                    // from the same sixteen that sizes the icon.
                    val modifier = androidx.compose.foundation.layout.d_2.l(fill, sixteen, 0.0f, 2)
                    // The row policy combines a0.k_2.c with centerVertically and the flag 54, the
                    // same combination kinds 1, 13, 19 and 20 use.
                    val rowPolicy = a0.a1_2.a(centered, centerVertically, `$composer`, 54)
                    val keyHash = `$composer`.P
                    val localMap = `$composer`.m()
                    val materialized = j6.r_2.c0(modifier, `$composer`)
                    val nodeFactory = g2.f_2.b
                    `$composer`.b0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.l0()
                    }
                    v0.v_2.E(rowPolicy, `$composer`, g2.f_2.e)
                    v0.v_2.E(localMap, `$composer`, g2.f_2.d)
                    val setKeyHash = g2.f_2.f
                    if (`$composer`.O || `$composer`.L() != keyHash) {
                        a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
                    }
                    v0.v_2.E(materialized, `$composer`, g2.f_2.c)
                    // Icon a.a_2.t with a null description, sized from sixteen.
                    val icon = a.a_2.t()
                    // The same color number is written again for the text below. In kind 1 one
                    // shared tint feeds both the icon and the text instead.
                    val tint = o1.o0.e(4290289055L)
                    val base = h1.o_2.a
                    IconKt.Icon_ww6aTOc_3(icon, null, androidx.compose.foundation.layout.e_2.l(base, sixteen), tint, `$composer`, 3504,
                        0)
                    // A 6f e_2.o spacer call sits between the icon and the text inside this row.
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.o(base, 6f), `$composer`)
                    TextKt.Text__4IGK_g("Add EPG Source", null, o1.o0.e(4290289055L), be.a_2.K(13), null, v2.n_2.m,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 200070, 0, 131026)
                    // Partner of the row's b0.
                    `$composer`.p(true)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 1: the same row layout as kind 0, with icon ge.k0_2.F and the text "Paste EPG".
            1 -> {
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val centerVertically = h1.d_2.s
                    val centered = a0.k_2.c
                    val fill: FillElement = androidx.compose.foundation.layout.e_2.c
                    val sixteen = 16f
                    val modifier = androidx.compose.foundation.layout.d_2.l(fill, sixteen, 0.0f, 2)
                    val rowPolicy = a0.a1_2.a(centered, centerVertically, `$composer`, 54)
                    val keyHash = `$composer`.P
                    val localMap = `$composer`.m()
                    val materialized = j6.r_2.c0(modifier, `$composer`)
                    val nodeFactory = g2.f_2.b
                    `$composer`.b0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.l0()
                    }
                    v0.v_2.E(rowPolicy, `$composer`, g2.f_2.e)
                    v0.v_2.E(localMap, `$composer`, g2.f_2.d)
                    val setKeyHash = g2.f_2.f
                    if (`$composer`.O || `$composer`.L() != keyHash) {
                        a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
                    }
                    v0.v_2.E(materialized, `$composer`, g2.f_2.c)
                    val icon = ge.k0_2.F()
                    // tint comes from ProfileDialogParts.accentColor and is used for both the icon
                    // and the text, so the two always match.
                    val tint = ProfileDialogParts.accentColor
                    val base = h1.o_2.a
                    IconKt.Icon_ww6aTOc_3(icon, null, androidx.compose.foundation.layout.e_2.l(base, sixteen), tint, `$composer`, 3504,
                        0)
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.o(base, 6f), `$composer`)
                    TextKt.Text__4IGK_g("Paste EPG", null, tint, be.a_2.K(13), null, v2.n_2.m, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, `$composer`, 200070, 0, 131026)
                    `$composer`.p(true)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 2 builds nothing itself. It hands the composer to
            // ProfileDialogParts.renderSectionItem with 0.
            2 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    // Kind 5 makes exactly this call too, so kinds 2 and 5 produce the same
                    // result.
                    ProfileDialogParts.renderSectionItem(`$composer`, 0)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 3: a heading in the same style as kinds 6 and 9. Only the text differs.
            3 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    // Heading style: size K(12), weight v2.n_2.o, with K(1) in the eighth
                    // argument. Those arguments account for the Ints 12782982 and 130898.
                    TextKt.Text__4IGK_g("LIVE CHANNELS BY PLAYLIST", null, o1.o0.e(4290289055L), be.a_2.K(12), null,
                        v2.n_2.o, null, be.a_2.K(1), null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 12782982,
                        0, 130898)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 4: a plain message in its own color, size 13, with no weight and no modifier.
            4 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    TextKt.Text__4IGK_g("No playlists with live channels", null, o1.o0.e(4287264375L), be.a_2.K(13),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 3462, 0, 131058)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 5: the same renderSectionItem call as kind 2.
            5 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    ProfileDialogParts.renderSectionItem(`$composer`, 0)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 6: the "EPG SOURCES" heading, styled as in kind 3.
            6 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    TextKt.Text__4IGK_g("EPG SOURCES", null, o1.o0.e(4290289055L), be.a_2.K(12), null, v2.n_2.o,
                        null, be.a_2.K(1), null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 12782982, 0, 130898)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 7: the "Your Playlists" heading, size 20, color o1.r_2.d and weight v2.n_2.o.
            7 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val color = o1.r_2.d
                    val size = be.a_2.K(20)
                    val weight = v2.n_2.o
                    // d_2.n gets four floats and the Int 7, and only the fourth float is non-zero
                    // (8f). The 7 is passed unchanged.
                    TextKt.Text__4IGK_g("Your Playlists",
                        androidx.compose.foundation.layout.d_2.n(h1.o_2.a, 0.0f, 0.0f, 0.0f, 8f, 7), color, size, null,
                        weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 200118, 0, 131024)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 8: a single a0.r_2.a call on a modifier chain. Kinds 10 and 11 repeat the same
            // call, so all three draw the same thing.
            8 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    // The chain runs from the inside out. e_2.d takes base with 1.0f, e_2.f takes
                    // that result with 1f, and foundation a_2.b takes the result with a color and
                    // o1.o0.a.
                    a0.r_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.e_2.d(h1.o_2.a,
                        1.0f), 1f), o1.o0.e(4281539612L), o1.o0.a), `$composer`, 6)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 9: the "Sources" heading, styled as in kind 3.
            9 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    TextKt.Text__4IGK_g("Sources", null, o1.o0.e(4290289055L), be.a_2.K(12), null, v2.n_2.o, null,
                        be.a_2.K(1), null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 12782982, 0, 130898)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 10: a copy of kind 8.
            10 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    a0.r_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.e_2.d(h1.o_2.a,
                        1.0f), 1f), o1.o0.e(4281539612L), o1.o0.a), `$composer`, 6)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 11: a copy of kind 8.
            11 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    a0.r_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.e_2.d(h1.o_2.a,
                        1.0f), 1f), o1.o0.e(4281539612L), o1.o0.a), `$composer`, 6)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 12: a column with s0.h0_2.a, a 16f spacer call and the text "Loading
            // playlists...".
            12 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val base = h1.o_2.a
                    // The column's modifier is e_2.d(base, 1.0f) passed through d_2.j with 32f.
                    val modifier = androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.e_2.d(base,
                        1.0f), 32f)
                    val centerHorizontally = h1.d_2.v
                    val columnPolicy = a0.y_2.a(a0.k_2.c, centerHorizontally, `$composer`, 54)
                    val keyHash = `$composer`.P
                    val localMap = `$composer`.m()
                    val materialized = j6.r_2.c0(modifier, `$composer`)
                    val nodeFactory = g2.f_2.b
                    `$composer`.b0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.l0()
                    }
                    v0.v_2.E(columnPolicy, `$composer`, g2.f_2.e)
                    v0.v_2.E(localMap, `$composer`, g2.f_2.d)
                    val setKeyHash = g2.f_2.f
                    if (`$composer`.O || `$composer`.L() != keyHash) {
                        a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
                    }
                    v0.v_2.E(materialized, `$composer`, g2.f_2.c)
                    // s0.h0_2.a gets a 48f e_2.l modifier, Palette.accent and 3f. The remaining
                    // arguments are passed as written.
                    s0.h0_2.a(androidx.compose.foundation.layout.e_2.l(base, 48f), Palette.accent, 3f, 0L, 0, 0.0f, `$composer`, 438,
                        56)
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.f(base, 16f), `$composer`)
                    TextKt.Text__4IGK_g("Loading playlists...", null, o1.o0.e(4290289055L), be.a_2.K(14), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 3462, 0, 131058)
                    // Partner of the column's b0.
                    `$composer`.p(true)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 13: a row with icon g8.e_2.B at 20f, an 8f spacer call and "Clear All Data" at
            // size 16 with v2.n_2.n.
            13 -> {
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val centerVertically = h1.d_2.s
                    val centered = a0.k_2.c
                    val base = h1.o_2.a
                    // The row's modifier is e_2.d(base, 1.0f) passed through d_2.k with 24f and
                    // 14f.
                    val modifier = androidx.compose.foundation.layout.d_2.k(androidx.compose.foundation.layout.e_2.d(base,
                        1.0f), 24f, 14f)
                    val rowPolicy = a0.a1_2.a(centered, centerVertically, `$composer`, 54)
                    val keyHash = `$composer`.P
                    val localMap = `$composer`.m()
                    val materialized = j6.r_2.c0(modifier, `$composer`)
                    val nodeFactory = g2.f_2.b
                    `$composer`.b0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.l0()
                    }
                    v0.v_2.E(rowPolicy, `$composer`, g2.f_2.e)
                    v0.v_2.E(localMap, `$composer`, g2.f_2.d)
                    val setKeyHash = g2.f_2.f
                    if (`$composer`.O || `$composer`.L() != keyHash) {
                        a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
                    }
                    v0.v_2.E(materialized, `$composer`, g2.f_2.c)
                    val icon = g8.e_2.B()
                    // Palette.accent colors both the icon and the text through this one val.
                    val tint = Palette.accent
                    IconKt.Icon_ww6aTOc_3(icon, null, androidx.compose.foundation.layout.e_2.l(base, 20f), tint, `$composer`, 3504,
                        0)
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.o(base, 8f), `$composer`)
                    TextKt.Text__4IGK_g("Clear All Data", null, tint, be.a_2.K(16), null, v2.n_2.n, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, `$composer`, 200070, 0, 131026)
                    `$composer`.p(true)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 14: the "Apply Changes" label with d_2.k(12f, 6f) and weight v2.n_2.o. It uses
            // the same color number as kind 16.
            14 -> {
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val color = o1.o0.e(4283096704L)
                    val size = be.a_2.K(12)
                    val weight = v2.n_2.o
                    TextKt.Text__4IGK_g("Apply Changes", androidx.compose.foundation.layout.d_2.k(h1.o_2.a, 12f, 6f),
                        color, size, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 200118, 0,
                        131024)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 15: the "Revert" label. Its layout matches kind 14, but its color number is
            // different.
            15 -> {
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val color = o1.o0.e(4294929259L)
                    val size = be.a_2.K(12)
                    val weight = v2.n_2.o
                    TextKt.Text__4IGK_g("Revert", androidx.compose.foundation.layout.d_2.k(h1.o_2.a, 12f, 6f), color, size,
                        null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 200118, 0, 131024)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 16: "Dismiss" with no weight, so the Ints are 3510 and 131056 rather than
            // 200118 and 131024.
            16 -> {
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val color = o1.o0.e(4283096704L)
                    val size = be.a_2.K(12)
                    TextKt.Text__4IGK_g("Dismiss", androidx.compose.foundation.layout.d_2.k(h1.o_2.a, 12f, 6f), color, size,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 3510, 0, 131056)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 17: a second "Dismiss" with smaller d_2.k values (8f, 4f) and another color.
            // Kinds 16 and 17 are not interchangeable.
            17 -> {
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val color = o1.o0.e(4290289055L)
                    val size = be.a_2.K(12)
                    TextKt.Text__4IGK_g("Dismiss", androidx.compose.foundation.layout.d_2.k(h1.o_2.a, 8f, 4f), color, size,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`, 3510, 0, 131056)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 18: the back-icon box with a 20f icon, otherwise the same as renderBackIcon.
            18 -> {
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val center = h1.d_2.m
                    val fill: FillElement = androidx.compose.foundation.layout.e_2.c
                    val boxPolicy = a0.r_2.d(center, false)
                    val keyHash = `$composer`.P
                    val localMap = `$composer`.m()
                    val materialized = j6.r_2.c0(fill, `$composer`)
                    val nodeFactory = g2.f_2.b
                    `$composer`.b0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.l0()
                    }
                    v0.v_2.E(boxPolicy, `$composer`, g2.f_2.e)
                    v0.v_2.E(localMap, `$composer`, g2.f_2.d)
                    val setKeyHash = g2.f_2.f
                    if (`$composer`.O || `$composer`.L() != keyHash) {
                        a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
                    }
                    v0.v_2.E(materialized, `$composer`, g2.f_2.c)
                    val icon = u8.a_2.n()
                    val tint = o1.r_2.d
                    IconKt.Icon_ww6aTOc_3(icon, "Back", androidx.compose.foundation.layout.e_2.l(h1.o_2.a, 20f), tint,
                        `$composer`, 3504, 0)
                    `$composer`.p(true)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 19: a row holding a box with the icon, then a spacer call and the text "Add New
            // Profile". This nests two b0 and p(true) pairs.
            19 -> {
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val base = h1.o_2.a
                    val fullWidth = androidx.compose.foundation.layout.e_2.d(base, 1.0f)
                    val sixteen = 16f
                    // The row's modifier is e_2.d(base, 1.0f) passed through d_2.j with sixteen.
                    // The same sixteen later sets the spacer call's e_2.o.
                    val modifier = androidx.compose.foundation.layout.d_2.j(fullWidth, sixteen)
                    val centerVertically = h1.d_2.s
                    val rowPolicy = a0.a1_2.a(a0.k_2.c, centerVertically, `$composer`, 54)
                    val keyHash = `$composer`.P
                    val localMap = `$composer`.m()
                    val materialized = j6.r_2.c0(modifier, `$composer`)
                    val nodeFactory = g2.f_2.b
                    `$composer`.b0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.l0()
                    }
                    val setMeasurePolicy = g2.f_2.e
                    v0.v_2.E(rowPolicy, `$composer`, setMeasurePolicy)
                    val setLocalMap = g2.f_2.d
                    v0.v_2.E(localMap, `$composer`, setLocalMap)
                    val setKeyHash = g2.f_2.f
                    if (`$composer`.O || `$composer`.L() != keyHash) {
                        a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
                    }
                    val setModifier = g2.f_2.c
                    v0.v_2.E(materialized, `$composer`, setModifier)
                    // The box starts as e_2.l(base, 60f), which is then passed through j6.m_2.l
                    // with h0.g_2.a before the box reads it.
                    val circleModifier = j6.m_2.l(androidx.compose.foundation.layout.e_2.l(base, 60f), h0.g_2.a)
                    val boxPolicy = a0.r_2.d(h1.d_2.m, false)
                    val boxKeyHash = `$composer`.P
                    val boxLocalMap = `$composer`.m()
                    val boxMaterialized = j6.r_2.c0(circleModifier, `$composer`)
                    `$composer`.b0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.l0()
                    }
                    v0.v_2.E(boxPolicy, `$composer`, setMeasurePolicy)
                    v0.v_2.E(boxLocalMap, `$composer`, setLocalMap)
                    if (`$composer`.O || `$composer`.L() != boxKeyHash) {
                        a2.q_2.y(boxKeyHash, `$composer`, boxKeyHash, setKeyHash)
                    }
                    v0.v_2.E(boxMaterialized, `$composer`, setModifier)
                    val icon = a.a_2.t()
                    // Palette.highlight is shared by the icon and the text.
                    val tint = Palette.highlight
                    IconKt.Icon_ww6aTOc_3(icon, "Add profile", androidx.compose.foundation.layout.e_2.l(base, 32f), tint,
                        `$composer`, 3504, 0)
                    // Partner of the box's b0. The spacer call and the text after it are siblings
                    // of the box inside the row.
                    `$composer`.p(true)
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.o(base, sixteen), `$composer`)
                    TextKt.Text__4IGK_g("Add New Profile", null, tint, be.a_2.K(18), null, v2.n_2.m, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, `$composer`, 200070, 0, 131026)
                    // Partner of the row's b0.
                    `$composer`.p(true)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kind 20: a row with the icon from com.google.android.gms.internal.cast.n_2.v at 24f,
            // a 12f spacer call and "Switch Profile" in Palette.highlight.
            20 -> {
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val base = h1.o_2.a
                    val modifier = androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.e_2.d(base,
                        1.0f), 16f)
                    val centerVertically = h1.d_2.s
                    val rowPolicy = a0.a1_2.a(a0.k_2.c, centerVertically, `$composer`, 54)
                    val keyHash = `$composer`.P
                    val localMap = `$composer`.m()
                    val materialized = j6.r_2.c0(modifier, `$composer`)
                    val nodeFactory = g2.f_2.b
                    `$composer`.b0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.l0()
                    }
                    v0.v_2.E(rowPolicy, `$composer`, g2.f_2.e)
                    v0.v_2.E(localMap, `$composer`, g2.f_2.d)
                    val setKeyHash = g2.f_2.f
                    if (`$composer`.O || `$composer`.L() != keyHash) {
                        a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
                    }
                    v0.v_2.E(materialized, `$composer`, g2.f_2.c)
                    val icon = com.google.android.gms.internal.cast.n_2.v()
                    val tint = Palette.highlight
                    IconKt.Icon_ww6aTOc_3(icon, "Switch Profile", androidx.compose.foundation.layout.e_2.l(base, 24f),
                        tint, `$composer`, 3504, 0)
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.o(base, 12f), `$composer`)
                    TextKt.Text__4IGK_g("Switch Profile", null, tint, be.a_2.K(18), null, v2.n_2.o, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, `$composer`, 200070, 0, 131026)
                    `$composer`.p(true)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            // Kinds 21, 22, 23, 25, 26, 27 and 28 are handled in the private methods above.
            21 -> return renderAddProfile(p1, p2, p3)
            22 -> return renderManageProfiles(p1, p2, p3)
            23 -> return renderCancelButton(p1, p2, p3)
            24 -> {
                val scope = p1 as c0.c_2
                val composer = p2 as v0.l_2
                // Kind 24: a single j6.r_2.i call with 32f. It is written inline, unlike the 8f
                // version in renderSpacer.
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.f(h1.o_2.a, 32f), `$composer`)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
            25 -> return renderBackIcon(p1, p2, p3)
            26 -> return renderSpacer(p1, p2, p3)
            27 -> return renderSaveAndBackIcon(p1, p2, p3)
            28 -> return renderBackButton(p1, p2, p3)
            else -> {
                // Any kind outside 0 to 28 lands here, for example 29 or -1. It builds a row
                // holding a weighted column with a title and a description, followed by an icon
                // row.
                val scope = p1 as a0.v_2
                val composer = p2 as v0.l_2
                val force = p3 as Int
                val changed = (force and 0x11) != 16
                val forced = force and 1
                val `$composer` = composer as v0.o_2
                if (`$composer`.O(forced, changed)) {
                    val base = h1.o_2.a
                    val modifier = androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.e_2.d(base,
                        1.0f), 16f)
                    // The row uses a0.k_2.e and h1.d_2.r. The other rows in this class use
                    // a0.k_2.c and h1.d_2.s.
                    val rowAlignment = h1.d_2.r
                    val rowPolicy = a0.a1_2.a(a0.k_2.e, rowAlignment, `$composer`, 54)
                    val keyHash = `$composer`.P
                    val localMap = `$composer`.m()
                    val materialized = j6.r_2.c0(modifier, `$composer`)
                    val nodeFactory = g2.f_2.b
                    `$composer`.b0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.l0()
                    }
                    val setMeasurePolicy = g2.f_2.e
                    v0.v_2.E(rowPolicy, `$composer`, setMeasurePolicy)
                    val setLocalMap = g2.f_2.d
                    v0.v_2.E(localMap, `$composer`, setLocalMap)
                    val setKeyHash = g2.f_2.f
                    if (`$composer`.O || `$composer`.L() != keyHash) {
                        a2.q_2.y(keyHash, `$composer`, keyHash, setKeyHash)
                    }
                    val setModifier = g2.f_2.c
                    v0.v_2.E(materialized, `$composer`, setModifier)
                    // The weight is the literal 1.0f, so this test is false and the message call
                    // is skipped. A weight given here must stay above zero for the check to stay
                    // quiet.
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement takes weight 1.0f with fill set to true. It is the
                    // column's whole modifier, not chained onto base.
                    val element = LayoutWeightElement(1.0f, true)
                    // The column policy gets a0.k_2.b, h1.d_2.u and the flag 0, where other
                    // policies in this class pass 54.
                    val columnPolicy = a0.y_2.a(a0.k_2.b, h1.d_2.u, `$composer`, 0)
                    val columnKeyHash = `$composer`.P
                    val columnLocalMap = `$composer`.m()
                    val columnMaterialized = j6.r_2.c0(element, `$composer`)
                    `$composer`.b0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.l0()
                    }
                    v0.v_2.E(columnPolicy, `$composer`, setMeasurePolicy)
                    v0.v_2.E(columnLocalMap, `$composer`, setLocalMap)
                    if (`$composer`.O || `$composer`.L() != columnKeyHash) {
                        a2.q_2.y(columnKeyHash, `$composer`, columnKeyHash, setKeyHash)
                    }
                    v0.v_2.E(columnMaterialized, `$composer`, setModifier)
                    // The title text is looked up through ig.y_2.Y from
                    // R.string.ui_profile_customize_home each time this branch builds.
                    TextKt.Text__4IGK_g(ig.y_2.Y(`$composer`, R.string.ui_profile_customize_home), null, o1.r_2.d,
                        be.a_2.K(16), null, v2.n_2.m, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, `$composer`,
                        200064, 0, 131026)
                    j6.r_2.i(androidx.compose.foundation.layout.e_2.f(base, 4f), `$composer`)
                    // The description is read the same way, from
                    // R.string.ui_profile_customize_home_desc. It is given its own color number
                    // and size 12.
                    TextKt.Text__4IGK_g(ig.y_2.Y(`$composer`, R.string.ui_profile_customize_home_desc), null,
                        o1.o0.e(4290289055L), be.a_2.K(12), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, `$composer`, 3456, 0, 131058)
                    // Partner of the column's b0. The icon row that follows is the column's
                    // sibling inside the outer row.
                    `$composer`.p(true)
                    val centerVertically = h1.d_2.s
                    // The icon row's arrangement is a0.k_2.g(8f), which places the spacing between
                    // the two icons.
                    val iconRowPolicy = a0.a1_2.a(a0.k_2.g(8f), centerVertically, `$composer`, 54)
                    val iconRowKeyHash = `$composer`.P
                    val iconRowLocalMap = `$composer`.m()
                    // iconRowMaterialized comes from base alone, so the icon row has no modifier
                    // beyond h1.o_2.a.
                    val iconRowMaterialized = j6.r_2.c0(base, `$composer`)
                    `$composer`.b0()
                    if (`$composer`.O) {
                        `$composer`.l(nodeFactory)
                    } else {
                        `$composer`.l0()
                    }
                    v0.v_2.E(iconRowPolicy, `$composer`, setMeasurePolicy)
                    v0.v_2.E(iconRowLocalMap, `$composer`, setLocalMap)
                    if (`$composer`.O || `$composer`.L() != iconRowKeyHash) {
                        a2.q_2.y(iconRowKeyHash, `$composer`, iconRowKeyHash, setKeyHash)
                    }
                    v0.v_2.E(iconRowMaterialized, `$composer`, setModifier)
                    // Both icons share iconSize 20f. The first is tinted Palette.accent and the
                    // second the muted color number.
                    val firstIcon = u8.a_2.s()
                    val accent = Palette.accent
                    val iconSize = 20f
                    IconKt.Icon_ww6aTOc_3(firstIcon, null, androidx.compose.foundation.layout.e_2.l(base, iconSize), accent, `$composer`, 3504,
                        0)
                    val secondIcon = w8.d_2.s()
                    val muted = o1.o0.e(4290289055L)
                    IconKt.Icon_ww6aTOc_3(secondIcon, null, androidx.compose.foundation.layout.e_2.l(base, iconSize), muted, `$composer`, 3504,
                        0)
                    // Partner of the icon row's b0.
                    `$composer`.p(true)
                    // Partner of the outer row's b0. The three b0 calls in this branch (outer row,
                    // column, icon row) each have one partner p(true), in nested order.
                    `$composer`.p(true)
                } else {
                    `$composer`.R()
                }
                return Unit
            }
        }
    }
}
