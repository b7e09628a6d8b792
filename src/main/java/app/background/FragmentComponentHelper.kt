/*
 * Provides a Hilt fragment component builder whose four untyped slots hold different objects
 * depending on which constructor created the instance. Each method casts those slots to the types
 * it expects, so a method works only on an instance built by the matching constructor. In the
 * builder path, the three-component constructor is used, then fragment() and then build(). In the
 * action-mode path, layoutManager holds the callback, layoutDirection the context, tmpRect the
 * cached mode entries and layoutData a menu cache. Other constructors set up a dependency graph, a
 * metadata list, or a slot read under a ReentrantLock by runLocked.
 */
package app.background

import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.collection.SimpleArrayMap
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.locks.ReentrantLock

/**
 * The slots are typed Any?, so casting them to generic collection types is unchecked.
 */
@Suppress("UNCHECKED_CAST")
class FragmentComponentHelper(
    var layoutManager: Any?,
    var layoutDirection: Any?,
    var tmpRect: Any?,
    var layoutData: Any?
) : FragmentComponentBuilder {

    /**
     * All slots start null; calculateAcceleration fills tmpRect on its first call, but the other
     * slots must be set before use.
     */
    constructor() : this(null, null, null, null)

    /**
     * layoutData stays null until fragment() sets it; build() passes it to j6.r_2.p before
     * creating the component.
     */
    constructor(
        singletonComponent: SingletonComponentImpl,
        activityRetainedComponent: ActivityRetainedComponentImpl,
        activityComponent: ActivityComponentImpl
    ) : this(singletonComponent, activityRetainedComponent, activityComponent, null)

    constructor(kind: Int) : this(null, null, null, null) {
        // Kind 6 prepares sortDepthFirst: an adjacency map in layoutDirection plus a list and a
        // set; any other value builds a different set of slots.
        when (kind) {
            6 -> {
                layoutManager = b4.c_2<Any?>(10)
                layoutDirection = SimpleArrayMap<Any?, ArrayList<Any?>>(0)
                tmpRect = ArrayList<Any?>()
                layoutData = HashSet<Any?>()
            }
            else -> {
                layoutManager = q.e_2<Any?, Any?>(0)
                layoutDirection = SparseArray<Any?>()
                tmpRect = q.q_2<Any?>(null)
                layoutData = q.e_2<Any?, Any?>(0)
            }
        }
    }

    constructor(typeface: Typeface, metadataList: p4.b_2) : this(null, null, null, null) {
        layoutData = typeface
        layoutManager = metadataList
        tmpRect = o4.u_2(1024)
        // Length of the vector stored in field slot 6 of the metadata list
        val listOffset = metadataList.a(6)
        // A zero offset means the field is absent, so the length is 0.
        val length = if (listOffset != 0) {
            val fieldPosition = listOffset + metadataList.a
            val vectorPosition = (metadataList.d as ByteBuffer).getInt(fieldPosition) + fieldPosition
            (metadataList.d as ByteBuffer).getInt(vectorPosition)
        } else {
            0
        }
        // Two chars are reserved per entry because Character.toChars writes at index * 2, so index
        // 3 starts at char 6; a code point of one char fills only the first slot.
        layoutDirection = CharArray(length * 2)
        // This reads the same slot 6 as the length above, so count equals length and the char
        // array exactly fits the loop.
        val countOffset = metadataList.a(6)
        val count = if (countOffset != 0) {
            val fieldPosition = countOffset + metadataList.a
            val vectorPosition = (metadataList.d as ByteBuffer).getInt(fieldPosition) + fieldPosition
            (metadataList.d as ByteBuffer).getInt(vectorPosition)
        } else {
            0
        }
        for (index in 0 until count) {
            val metadata = o4.x(this, index)
            val item = metadata.b()
            val idOffset = item.a(4)
            // When the id field is absent, code point 0 is written.
            Character.toChars(
                if (idOffset != 0) (item.d as ByteBuffer).getInt(idOffset + item.a) else 0,
                layoutDirection as CharArray,
                index * 2
            )
            val codepointsItem = metadata.b()
            val codepointsOffset = codepointsItem.a(16)
            val codepointsLength = if (codepointsOffset != 0) {
                val fieldPosition = codepointsOffset + codepointsItem.a
                val vectorPosition = (codepointsItem.d as ByteBuffer).getInt(fieldPosition) + fieldPosition
                (codepointsItem.d as ByteBuffer).getInt(vectorPosition)
            } else {
                0
            }
            // j6.r_2.m is passed whether codepointsLength is greater than 0.
            j6.r_2.m("invalid metadata codepoint length", codepointsLength > 0)
            val rootNode = tmpRect as o4.u_2
            val lengthItem = metadata.b()
            val lengthOffset = lengthItem.a(16)
            val endLength = if (lengthOffset != 0) {
                val fieldPosition = lengthOffset + lengthItem.a
                val vectorPosition = (lengthItem.d as ByteBuffer).getInt(fieldPosition) + fieldPosition
                (lengthItem.d as ByteBuffer).getInt(vectorPosition)
            } else {
                0
            }
            // endLength comes from the same slot 16 as codepointsLength, so 3 code points give the
            // range 0 to 2.
            rootNode.a(metadata, 0, endLength - 1)
        }
    }

    // Depth-first visit that appends each node after its dependencies
    fun sortDepthFirst(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes that are already emitted are skipped, so a shared dependency is appended only
        // once.
        if (result.contains(node)) {
            return
        }
        // visiting holds the current recursion path; reaching a node that is still on that path
        // means a cycle, which is handled at the final call.
        if (!visiting.contains(node)) {
            visiting.add(node)
            val edges = (layoutDirection as SimpleArrayMap<Any?, ArrayList<Any?>>).get(node)
            if (edges != null) {
                val size = edges.size
                for (i in 0 until size) {
                    sortDepthFirst(edges[i], result, visiting)
                }
            }
            visiting.remove(node)
            // Appending after the children gives dependency order: with A→B, A→C and B→C, the
            // result is [C, B, A].
            result.add(node)
            return
        }
        io.netty.handler.ssl.b_2.f("This graph contains cyclic dependencies")
    }

    fun actionItemClicked(mode: k.a_2, menuItem: MenuItem): Boolean {
        // The mode is wrapped through getOrCreateEntry, and the menu item is wrapped with the
        // stored context.
        return (layoutManager as ActionMode.Callback).onActionItemClicked(
            getOrCreateEntry(mode),
            l.s_2(layoutDirection as Context?, menuItem as v3.a_2)
        )
    }

    override fun build(): FragmentComponent {
        j6.r_2.p(layoutData as Fragment?, Fragment::class.java)
        return ViewWithFragmentComponentImpl(
            layoutManager as SingletonComponentImpl,
            layoutDirection as ActivityRetainedComponentImpl,
            tmpRect as ActivityComponentImpl
        )
    }

    /**
     * For each dimension, this writes signum(a) × interpolated fraction × b / duration × 1000 into
     * a shared vector. For example, 50,000,000 ns becomes 50 ms, and with a duration of 200 the
     * fraction input is 0.25. A duration of 0 or less uses 1.0.
     */
    fun calculateAcceleration(timeNanos: Long, magnitude: t.p_2, initialVelocity: t.p_2): t.p_2 {
        if (tmpRect == null) {
            // The vector is created once and reused, so the returned object is overwritten by the
            // next call.
            tmpRect = magnitude.c()
        }

        val dimensions = tmpRect as t.p_2
        val dimensionCount = dimensions.b()
        var index = 0
        while (true) {
            val targetDimension = tmpRect as t.p_2
            if (index >= dimensionCount) break
            val decaySpec = layoutManager as a2.z_2
            val rawInput = initialVelocity.a(index)
            val elapsedTime = timeNanos / 1000000L
            val flingInfo = (decaySpec.f as s.s0_2).a(rawInput)
            val duration = flingInfo.c
            val interpolatedT = s.b_2.b(if (duration > 0L) elapsedTime.toFloat() / duration else 1.0f).b
            targetDimension.e(Math.signum(flingInfo.a) * interpolatedT * flingInfo.b / duration * 1000.0f, index)
            index++
        }
        return tmpRect as t.p_2
    }

    override fun fragment(fragment: Fragment?): FragmentComponentBuilder {
        // The !! operator means a null fragment throws here instead of reaching build().
        layoutData = fragment!!
        return this
    }

    fun onCreateActionMode(mode: k.a_2, menu: Menu): Boolean {
        val callback = layoutManager as ActionMode.Callback
        val wrappedActionMode = getOrCreateEntry(mode)
        val menuCache = layoutData as SimpleArrayMap<Menu, Menu>
        // Caching by menu returns the same wrapped menu for repeated calls with the same menu.
        var wrappedMenu = menuCache.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = l.a0_2(layoutDirection as Context?, menu as l.l_2)
            menuCache.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrappedActionMode, wrappedMenu)
    }

    fun getContentLength(): Int {
        val metadataList = layoutManager as p4.b_2
        val offset = metadataList.a(4)
        // A zero offset for slot 4 means the field is absent, which gives 0.
        return if (offset != 0) (metadataList.d as ByteBuffer).getInt(offset + metadataList.a) else 0
    }

    fun getOrCreateEntry(mode: k.a_2): k.e_2 {
        val entries = tmpRect as ArrayList<k.e_2?>
        val size = entries.size
        // Entries are matched by identity on mode; the shown code only ever adds to this list.
        for (i in 0 until size) {
            val entry = entries[i]
            if (entry != null && entry.b === mode) {
                return entry
            }
        }
        val entry = k.e_2(layoutDirection as Context?, mode)
        entries.add(entry)
        return entry
    }

    fun runLocked(newValue: k5.h2_2?, block: (k5.r_2?, k5.r_2?) -> Unit) {
        val lock = layoutData as ReentrantLock
        try {
            lock.lock()
            // A null value keeps the previous tmpRect; the block receives the first two slots
            // while the lock is held, and the lock is always released.
            if (newValue != null) {
                tmpRect = newValue
            }
            block.invoke(layoutManager as k5.r_2?, layoutDirection as k5.r_2?)
        } finally {
            lock.unlock()
        }
    }
}
