/*
 * Renders one row of a grouped list of avatars. The Int index in p2 picks one list of numeric item
 * indices from groups, and each entry becomes an AvatarItem. The items sit between two elements
 * built from a0.d1_2.a(1.0F). Each item is compared with selectedIndex to mark it as selected and
 * gets a click callback built from onItemClick and its own index. The focus requester goes only on
 * the very first item.
 */
package app.categories

import app.channel.detail.IndexedActionLambda
import java.util.ArrayList
import kotlin.jvm.functions.Function4

class ChannelGroupList(groups: ArrayList<*>, selectedIndex: Int, focusRequester: m1.r_2, onItemClick: Function1<*, *>) : Function4<Any?, Any?, Any?, Any?, Any?> {
    val groups: ArrayList<*> = groups
    val selectedIndex: Int = selectedIndex
    val focusRequester: m1.r_2 = focusRequester
    val onItemClick: Function1<*, *> = onItemClick

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as c0.c_2
        val index = p2 as Int
        val composer = p3 as v0.l_2
        var changedFlags = p4 as Int
        // When bits 0x30 are clear, one of them is set from impl.e(index): 32 if it returns true,
        // else 16.
        if ((changedFlags and 0x30) == 0) {
            changedFlags = changedFlags or (if ((composer as v0.o_2).e(index)) 32 else 16)
        }
        // Example: p4 of 0 with impl.e returning false gives 16, and 16 & 0x91 is 16, not 144, so
        // changed is true. Only flags with bits 128 and 16 set and bit 1 clear give false.
        val changed = (changedFlags and 0x91) != 144
        val defaultBit = changedFlags and 1
        val impl = composer as v0.o_2
        if (impl.O(defaultBit, changed)) {
            // An index past the end throws IndexOutOfBoundsException. An empty group emits only
            // the two outer elements.
            val groupList = this.groups.get(index) as List<*>
            val arrangement = a0.k_2.g(16)
            val modifier = h1.o_2.a
            val fillModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0F)
            val rowPolicy = a0.a1_2.a(arrangement, h1.d_2.s, impl, 54)
            val compositeKeyHash = impl.P
            val applierNode = impl.m()
            val filled = j6.r_2.c0(fillModifier, impl)
            val factory = g2.f_2.b
            impl.b0()
            if (impl.O) {
                impl.l(factory)
            } else {
                impl.l0()
            }
            v0.v_2.E(rowPolicy, impl, g2.f_2.e)
            v0.v_2.E(applierNode, impl, g2.f_2.d)
            val setCompositeKeyHash = g2.f_2.f
            if (impl.O || impl.L() != compositeKeyHash) {
                a2.q_2.y(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            v0.v_2.E(filled, impl, g2.f_2.c)
            j6.r_2.i(a0.d1_2.a(1.0F), impl)
            // This impl.X before the loop pairs with the impl.p(false) after it.
            impl.X(-1609360744)
            // The first item of the first group receives the focus requester
            var position = 0
            for (item in groupList) {
                val nextPosition = position + 1
                if (position < 0) {
                    ig.y_2.a0()
                    throw NullPointerException()
                }
                // Each entry must be a Number or the cast throws ClassCastException. A fractional
                // value is truncated by toInt.
                val itemIndex = (item as Number).toInt()
                val isFirst = if (index == 0 && position == 0) 1 else 0
                // The comparison is by value, so if the same index appears more than once, every
                // copy is marked as selected.
                val selected = selectedIndex == itemIndex
                val itemModifier: h1.r_2 = if (isFirst != 0) androidx.compose.ui.focus.a_2.b(modifier, focusRequester) else modifier
                val onClick = onItemClick
                // A new IndexedActionLambda is built and stored through impl.i0 only when impl.g
                // or impl.e reports true or impl.L() returns v0.k_2.a; otherwise the object from
                // impl.L() is reused. The or does not short-circuit, so both checks always run.
                val changedClick = impl.g(onClick) or impl.e(itemIndex)
                var callback = impl.L()
                if (changedClick || callback === v0.k_2.a) {
                    callback = IndexedActionLambda(onClick, itemIndex, 3)
                    impl.i0(callback)
                }
                AvatarItem(itemIndex, selected, callback as Function0<*>, itemModifier, 80, impl, 24576)
                position = nextPosition
            }
            impl.p(false)
            j6.r_2.i(a0.d1_2.a(1.0F), impl)
            impl.p(true)
        } else {
            impl.R()
        }
        return Unit
    }
}
