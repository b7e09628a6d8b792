/*
 * Wraps a single untyped value and, depending on which constructor built it, treats that value as
 * a selection manager, coordinator layout, menu presenter or view, cascading popup, text buffer,
 * stream reader, spring array, database, resolver or parcel request, so one class can implement
 * the many callback and I/O interfaces it declares. Most methods cast value to the one type they
 * need, so calling a method whose role does not match the constructor used fails with a cast
 * exception. The text-output methods append to a TextBuffer, while read and release work on a
 * StreamReader and give its byte array back to a shared pool. The companion's parsePathData turns
 * SVG-style path strings into node objects, using a holder's FloatArray as an argument buffer that
 * it grows and stores back into value.
 */
package app.holder

import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.WorkDatabase
import animation.FloatSpec
import animation.FloatSpring
import animation.FloatVector
import animation.SpecProvider
import binder.BinderProxy
import callbacks.CallbackGroup
import coordinator.ChildLayoutParams
import coroutines.Scopes
import flow.Source
import fragments.MenuItemHandler
import handles.HandleState
import holderlist.HolderList
import json.ByteArrayPool
import json.CharSource
import json.EscapeTable
import json.JsonOutput
import json.PoolConfig
import json.StreamReader
import lookup.Resolver
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuItemModel
import menu.MenuModel
import menu.PresenterCallback
import menu.ShownMenu
import menu.SubMenuModel
import parcels.ParcelCodec
import progress.ProgressListener
import query.QueryKey
import registry.Registry
import remotecall.RemoteCall
import requests.ParcelRequest
import selection.SelectionManager
import service.ServiceClient
import service.ServiceInterface
import tasks.CompletionSource
import textbuf.TextBuffer
import textbuf.TextBuffers
import textfield.FieldValue
import textrange.TextRanges
import textutil.CharsetConstants
import textutil.Match
import textutil.RegexMatch
import vector.ArcNode
import vector.CloseNode
import vector.CurveNode
import vector.FloatTables
import vector.HorizontalNode
import vector.LineNode
import vector.MoveNode
import vector.QuadNode
import vector.RelativeArcNode
import vector.RelativeCurveNode
import vector.RelativeHorizontalNode
import vector.RelativeLineNode
import vector.RelativeMoveNode
import vector.RelativeQuadNode
import vector.RelativeSmoothCurveNode
import vector.RelativeSmoothQuadNode
import vector.RelativeVerticalNode
import vector.SmoothCurveNode
import vector.SmoothQuadNode
import vector.VerticalNode
import viewcompat.InsetsListener
import viewcompat.InsetsSnapshot
import viewcompat.ItemProvider
import viewcompat.ViewState
import widget.ActionPresenter
import widget.HoverListener
import widget.StateListener
import widget.ToolbarMenuListener
import work.TransactionTask
import java.io.InputStream
import java.util.Arrays
import java.util.Objects
import java.util.Optional
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds a single value whose type depends on the role this holder plays.
 */
class ValueHolder : TaskListener, StateListener, PresenterCallback, MenuCallback, HoverListener,
    ProgressListener, InsetsListener, Resolver, RemoteCall, CharSource, JsonOutput, SpecProvider {

    /**
     * The holder's only state. Its runtime type is set by the constructor and cast back by each
     * role method. parsePathData can replace it with a larger FloatArray, so code that needs the
     * current buffer must re-read this field instead of keeping an old reference.
     */
    @JvmField
    var value: Any? = null

    /**
     * Kind 19 stores a ConcurrentHashMap with initial capacity 16, and kind 21 stores a
     * ThreadLocal, which is what setThreadValueOnAll expects. Any other kind stores an object
     * built from this holder.
     */
    constructor(kind: Int) {
        when (kind) {
            19 -> value = ConcurrentHashMap<Any, Any>(16)
            21 -> value = ThreadLocal<Any?>()
            else -> value = android.support.v4.media.session.q_2(this)
        }
    }

    /**
     * Used by computeInTransaction, which casts value back to WorkDatabase.
     */
    constructor(db: WorkDatabase) {
        this.value = db
    }

    /**
     * General constructor. The caller chooses the value and must then call only methods whose cast
     * matches it, for example a TextBuffer for write and writeQuoted, or a FloatArray of length at
     * least one for parsePathData.
     */
    constructor(value: Any?) {
        this.value = value
    }

    /**
     * Wraps the stream in a StreamReader that uses CharsetConstants.defaultCharset. read delegates
     * to this reader, and release hands the reader's byte buffer back to ByteArrayPool.
     */
    constructor(input: InputStream) {
        this.value = StreamReader(input, CharsetConstants.defaultCharset)
    }

    /**
     * Builds one FloatSpring per vector component, each with the same damping and stiffness and
     * starting from that component's value. get(index) later returns spring number index, so valid
     * indices run from 0 until vector.size(). A vector of size zero gives an empty array.
     */
    constructor(damping: Float, stiffness: Float, vector: FloatVector) {
        val length = vector.size()
        val springs = arrayOfNulls<FloatSpring>(length)
        for (i in 0 until length) {
            springs[i] = FloatSpring(damping, stiffness, vector.get(i))
        }
        this.value = springs
    }

    /**
     * Leaves value null, so a role method that casts it to a non-null type fails until value is
     * assigned.
     */
    constructor()

    /**
     * Collects source inside Scopes.runScoped, with this holder as the collector. An
     * AbortException whose owner is this holder ends the call normally; an abort owned by any
     * other object is rethrown to the caller.
     */
    suspend fun collectUntilAborted(source: Source) {
        try {
            Scopes.runScoped {
                source.collect(this@ValueHolder)
            }
        } catch (e: AbortException) {
            // Only an abort raised for this holder ends the collection quietly
            if (e.owner !== this) {
                throw e
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setThreadValueOnAll(s: String?) {
        // Sets s as the calling thread's value in every holder of HolderList.holders. Each of
        // those holders must hold a ThreadLocal (kind 21). Otherwise the cast fails partway
        // through, and the holders already visited keep the new value.
        val holders = HolderList.holders
        val length = holders.size
        var i = 0
        while (i < length) {
            val holder = holders[i]
            i++
            (holder.value as ThreadLocal<String?>).set(s)
        }
    }

    /**
     * value must be a SelectionManager. Computes the selection for fieldValue at offset with the
     * given flag and adjustment, then sets the handle state to Cursor when TextRanges.isCollapsed
     * accepts the result and to Selection otherwise.
     */
    fun updateHandleState(fieldValue: FieldValue, offset: Long, flag: Boolean, adjustment: io.netty.channel.epoll.c_2) {
        val manager = value as SelectionManager
        manager.setHandleState(
            if (TextRanges.isCollapsed(SelectionManager.computeSelection(manager, fieldValue, offset, flag, false, adjustment, false)))
                HandleState.Cursor
            else
                HandleState.Selection
        )
    }

    /**
     * value must be a CoordinatorLayout. Work is done only when the snapshot differs from
     * mLastInsets: it stores the snapshot, sets the status-bar background flag and requests
     * layout. Equal insets skip all of this, and the same snapshot is returned in both cases.
     */
    override fun onApplyInsets(view: View?, v: InsetsSnapshot): InsetsSnapshot {
        val impl = v.impl
        val layout = value as CoordinatorLayout
        if (!Objects.equals(layout.mLastInsets, v)) {
            layout.mLastInsets = v
            val top = v.topInset()
            var i = 0
            val willNotDraw = true
            // The background flag follows the top inset alone: for example, a top inset of 24
            // turns it on and 0 turns it off.
            val drawBackground: Boolean = top > 0
            layout.mDrawStatusBarBackground = drawBackground
            // The layout keeps drawing while it has either a status-bar background or its own
            // background; willNotDraw becomes true only when it has neither.
            layout.setWillNotDraw(if (drawBackground || layout.background != null) false else willNotDraw)
            if (!impl.isConsumed()) {
                val childCount = layout.childCount
                while (i < childCount) {
                    val child = layout.getChildAt(i)
                    val viewMap: WeakHashMap<*, *> = ViewState.viewMap
                    if (child.fitsSystemWindows && (child.layoutParams as ChildLayoutParams).delegate != null && impl.isConsumed()) {
                        break
                    }
                    i++
                }
            }
            // Requested only when the insets changed, so repeating identical insets causes no
            // layout pass.
            layout.requestLayout()
        }
        return v
    }

    /**
     * o must be a ServiceClient and o1 a CompletionSource. Writes the interface token and the
     * request into a pooled Parcel, sends it as transaction code 1 with flags 1 and no reply
     * parcel, and then completes the source with a null result.
     */
    override fun accept(o: Any?, o1: Any?) {
        val client: com.google.android.gms.common.internal.a_2 = o as ServiceClient
        val completion = o1 as CompletionSource?
        val proxy: BinderProxy = client.q() as ServiceInterface
        val request = value as ParcelRequest?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        val flags = ParcelCodec.flags
        // The leading int tells the receiver whether request fields follow: 0 for a null request,
        // and 1 followed by the request's own parcel form.
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // Reached only when transact returns normally; an exception from the send leaves the
        // completion source unset.
        completion!!.setResult(null)
    }

    /**
     * value must be an ActionPresenter. When a submenu closes, its whole root menu is closed with
     * argument false first. Then the presenter's callback, if one is set, is told about the close.
     */
    override fun onMenuClosed(menu: MenuModel?, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (value as ActionPresenter).callback
        callback?.onMenuClosed(menu, allMenusAreClosing)
    }

    /**
     * Appends c by its character code to the TextBuffer in value.
     */
    override fun writeChar(c: Char) {
        TextBuffers.appendChar(value as TextBuffer, c.code)
    }

    /**
     * Returns false both for the presenter's own root menu and when no callback is set. For any
     * other menu, menu must be a SubMenuModel with a non-null item, which requireNonNull enforces,
     * and the callback's answer is returned.
     */
    override fun onSubMenuOpened(menu: MenuModel?): Boolean {
        val presenter = value as ActionPresenter
        if (menu !== presenter.rootMenu) {
            Objects.requireNonNull((menu as SubMenuModel).item)
            val callback = presenter.callback
            if (callback != null) {
                return callback.onSubMenuOpened(menu)
            }
        }
        return false
    }

    override fun onStateChanged(i: Int) {}

    override fun onProgress(i: Int, f: Float) {}

    /**
     * value must be a TaskHost. Registers a CallbackGroup for task with the host's registry,
     * passing task as the tracked task only when it is a TrackedTask and null otherwise.
     */
    override fun onTask(task: Task?) {
        val registryHolder = (value as TaskHost).registryHolder
        (registryHolder.target as Registry).register(if (task is TrackedTask) task else null, CallbackGroup(task, 14))
    }

    /**
     * Returns spring number index from the array built by the spring constructor. An index outside
     * 0 until the array size throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): FloatSpec {
        return (value as Array<FloatSpring>)[index]
    }

    /**
     * Delegates to the Resolver held in value and wraps the result with Optional.ofNullable. A
     * null lookup therefore comes back as Optional.empty(), and this method never returns null
     * itself.
     */
    override fun resolve(o: Any?): Any? {
        val key = o as QueryKey?
        return Optional.ofNullable((value as Resolver).resolve(key))
    }

    /**
     * value must be an ActionMenuView. Forwards the mode change to its menu builder callback only
     * when one is set.
     */
    override fun onModeChanged(menu: MenuModel?) {
        val callback = (value as ActionMenuView).mMenuBuilderCallback
        callback?.onModeChanged(menu)
    }

    /**
     * Fills cs from offset with up to length chars by delegating to the StreamReader, and returns
     * whatever that reader returns.
     */
    override fun read(cs: CharArray, offset: Int, length: Int): Int {
        return (value as StreamReader).read(cs, offset, length)
    }

    /**
     * value must be an ActionMenuView whose click listener, if set, is a ToolbarMenuListener. item
     * is offered to each provider of the toolbar's menu host helper in order, and the first
     * provider that handles it ends the walk with true. With no listener, or with no provider
     * handling the item, the result is false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        val listener = (value as ActionMenuView).mOnMenuItemClickListener
        if (listener != null) {
            for (provider in (listener as ToolbarMenuListener).toolbar.mMenuHostHelper.providers as CopyOnWriteArrayList<ItemProvider>) {
                if ((provider as MenuItemHandler).handle(item)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Removes the pending callbacks and messages posted with menu as their token, such as the
     * delayed action that onHoverEnter schedules.
     */
    override fun onHoverExit(menu: MenuModel?, item: MenuItem?) {
        (value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Writes s between two char code 34 (double quote) characters. Runs of characters without an
     * escape are copied with a single appendRange each, and every character that has a non-null
     * entry in EscapeTable.escapes is replaced by that entry. Characters whose code is at or
     * beyond the table size are copied unchanged. Example: for "ab" with no escapes this writes
     * quote, one range "ab", quote.
     */
    override fun writeQuoted(s: String) {
        val buffer = value as TextBuffer
        TextBuffers.appendChar(buffer, 34)
        val length = s.length
        var start = 0
        for (i1 in 0 until length) {
            val charAt = s[i1]
            val escapes = EscapeTable.escapes
            // Characters with an entry in the table are written as their escape sequence
            if (charAt.code < escapes.size && escapes[charAt.code] != null) {
                TextBuffers.appendRange(buffer, s, start, i1)
                val escaped = escapes[charAt.code]!!
                TextBuffers.appendRange(buffer, escaped, 0, escaped.length)
                // The next unescaped run starts just after the character that was replaced.
                start = i1 + 1
            }
        }
        // Copies the tail after the last escape. For a string with no escapes, this one call
        // copies all of s.
        TextBuffers.appendRange(buffer, s, start, s.length)
        TextBuffers.appendChar(buffer, 34)
    }

    override fun onPositionChanged(i: Int) {}

    /**
     * Appends all of s as it is, with no quoting or escaping.
     */
    override fun write(s: String) {
        TextBuffers.appendRange(value as TextBuffer, s, 0, s.length)
    }

    /**
     * value must be a CascadingPopup. Clears every pending message on its handler and looks for
     * menu among shownMenus. If menu is found, it posts an action 200 ms after the current uptime,
     * with menu as the token, carrying the next shown menu and the hovered item. If menu is not
     * shown, the method returns after the clear.
     */
    override fun onHoverEnter(menu: MenuModel?, item: MenuItemModel?) {
        val popup = value as CascadingPopup
        val handler: Handler = popup.handler
        val none: ShownMenu? = null
        // A null token removes all pending callbacks and messages, including those posted for
        // other menus.
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.shownMenus
        val size = shownMenus.size
        var i = 0
        while (true) {
            // -1 marks that menu is not in shownMenus.
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (shownMenus[i] as ShownMenu).menu) {
                break
            }
            i++
        }
        if (i == -1) {
            return
        }
        // Moves to the entry after menu. Example: with three shown menus and menu at index 2, i
        // becomes 3, so next is null.
        i++
        val next: ShownMenu? = if (i < shownMenus.size) shownMenus[i] as ShownMenu else none
        // Posting with menu as the token lets onHoverExit cancel exactly this action, and the next
        // onHoverEnter clears it as well.
        handler.postAtTime(androidx.room.u0_2(5, this, next, item, menu, false), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * value must be a Throwable.
     */
    fun asThrowable(): Throwable {
        return value as Throwable
    }

    /**
     * value must be a RegexMatch; it is returned as a Match.
     */
    fun asMatch(): Match {
        return value as RegexMatch
    }

    /**
     * Runs a TransactionTask built from this holder and i inside a WorkDatabase transaction and
     * converts the returned Number to Int. A result that is not a Number throws a cast exception.
     */
    fun computeInTransaction(i: Int): Int {
        val o = (value as WorkDatabase).runInTransaction(TransactionTask(this, i))
        return (o as Number).toInt()
    }

    /**
     * Writes the decimal text of l1, for example -42 as the three characters of "-42", through
     * write.
     */
    override fun writeLong(l1: Long) {
        write(l1.toString())
    }

    fun flush() {}

    /**
     * value must be a StreamReader. Its byte buffer's backing array goes to ByteArrayPool only
     * while the pool size plus the array length stays below PoolConfig.maxSize; otherwise the
     * array is not pooled. Example: size 1000, an array of 4096 and a maxSize of 8192 give 5096,
     * so the array is pooled.
     */
    fun release() {
        val reader = value as StreamReader
        val pool = ByteArrayPool.instance
        val bs = reader.byteBuffer.array()
        // Locking on the shared pool makes the size check, the size update and addLast a single
        // step with respect to other callers that lock the pool.
        synchronized(pool) {
            val size = pool.size
            if (bs.size + size < PoolConfig.maxSize) {
                pool.size = size + bs.size / 2
                pool.arrays.addLast(bs)
            }
        }
    }

    companion object {

        @JvmStatic
        fun forwardAll(vararg args: Any?) {
            for (holder in HolderList.holders) {
                val copy = Arrays.copyOf(args, args.size)
                forwardAll(*copy)
            }
        }

        @JvmStatic
        fun relayAll(vararg args: Any?) {
            for (holder in HolderList.holders) {
                val copy = Arrays.copyOf(args, args.size)
                relayAll(*copy)
            }
        }

        @JvmStatic
        fun passAll(vararg args: Any?) {
            for (holder in HolderList.holders) {
                val copy = Arrays.copyOf(args, args.size)
                passAll(*copy)
            }
        }

        @JvmStatic
        fun sendAll(vararg args: Any?) {
            for (holder in HolderList.holders) {
                val copy = Arrays.copyOf(args, args.size)
                sendAll(*copy)
            }
        }

        @JvmStatic
        fun spreadAll(vararg args: Any?) {
            for (holder in HolderList.holders) {
                val copy = Arrays.copyOf(args, args.size)
                spreadAll(*copy)
            }
        }

        @JvmStatic
        fun fanOutAll(vararg args: Any?) {
            for (holder in HolderList.holders) {
                val copy = Arrays.copyOf(args, args.size)
                fanOutAll(*copy)
            }
        }

        @JvmStatic
        fun echoAll(vararg args: Any?) {
            for (holder in HolderList.holders) {
                val copy = Arrays.copyOf(args, args.size)
                echoAll(*copy)
            }
        }

        /**
         * Parses SVG-style path data into path nodes, using the holder's float array as the
         * argument buffer (it is replaced by a larger one when it fills up).
         */
        @JvmStatic
        fun parsePathData(holder: ValueHolder, s: String): ArrayList<Any> {
            // Nodes are appended in the order their commands and argument groups appear in s.
            val list = ArrayList<Any>()
            var length = s.length
            var i = 0
            // Skips characters at or below space at both ends, so the parse works only on s from i
            // until length.
            while (i < length && s[i] <= ' ') {
                i++
            }
            while (length > i && s[length - 1] <= ' ') {
                length--
            }
            // i1 is the number of floats stored in the holder's array for the current command. It
            // is reset to 0 before the arguments of each command other than Z or z.
            var i1 = 0
            // Each pass finds one command letter, reads its numbers into the buffer and then turns
            // them into nodes.
            while (i < length) {
                var charAt: Char = '\u0000'
                var i2: Int = i
                // Look for the next command letter; 'e'/'E' belongs to exponents
                while (true) {
                    i2 = i + 1
                    charAt = s[i]
                    val i3 = charAt.code or 0x20
                    // After lowercasing, the product is at most zero only for codes 97 through
                    // 122, the letters a to z, and 101 is excluded. Example: 'M' (77) becomes 109
                    // and stops the search, while '1' (49) stays 49 and the search goes on.
                    if ((i3 - 122) * (i3 - 97) <= 0 && i3 != 101) {
                        break
                    }
                    // If no letter remains before the end, charAt becomes the zero char, so the
                    // outer loop only moves i past the end.
                    if (i2 >= length) {
                        charAt = '\u0000'
                        break
                    }
                    i = i2
                }
                if (charAt != '\u0000') {
                    // Z and z take no arguments, so reading numbers is skipped for them.
                    if ((charAt.code or 0x20) != 122) {
                        i1 = 0
                        while (true) {
                            // Whitespace before each number is skipped.
                            if (i2 < length && s[i2] <= ' ') {
                                i2++
                                continue
                            }
                            // i3 is the buffer slot the next float goes into.
                            val i3 = i1
                            // Packed result: end index in the high 32 bits, float bits in the low 32 bits
                            val l1: Long = run {
                                // The end of input yields NaN, which stops argument reading for
                                // this command.
                                if (i2 == length) {
                                    return@run (i2.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                }
                                var charAt1 = s[i2]
                                // i4 is 1 for a leading minus. Digits are collected as a
                                // magnitude, and the sign is applied when the float is built.
                                val i4: Int = if (charAt1 == '-') 1 else 0
                                var i5: Int
                                if (i4 != 0) {
                                    i5 = i2 + 1
                                    if (i5 == length) {
                                        return@run (i5.toLong() shl 32) or (Float.NaN.toRawBits().toLong() and 0xffffffffL)
                                    }
                                    charAt1 = s[i5]
                                    // A minus that is followed by neither a digit nor '.' yields
                                    // NaN at the character after the minus.
                                    if ((charAt1.code - 48).toChar() >= '\n' && charAt1 != '.') {
                                        val l2 = i5.toLong() shl 32
                                        val l3 = Float.NaN.toRawBits().toLong()
                                        return@run l2 or (l3 and 0xffffffffL)
                                    }
                                } else {
                                    i5 = i2
                                }
                                val length1 = s.length
                                var l4 = 0L
                                var i6 = i5
                                var l5 = 0L
                                // Collects the integer digits into l5. Example "12.5": l5 becomes
                                // 12 and i7, the digit count, becomes 2.
                                while (i6 != length) {
                                    val digit = charAt1.code - 48
                                    if (digit.toChar() >= '\n') {
                                        break
                                    }
                                    l5 = l5 * 10L + digit
                                    if (++i6 < length1) {
                                        charAt1 = s[i6]
                                    } else {
                                        charAt1 = '\u0000'
                                    }
                                }
                                var i7 = i6 - i5
                                var i8: Int
                                var i9: Int
                                var i10: Int
                                // A '.' starts the fraction. Its digits keep extending l5, and i9
                                // marks the first fraction position.
                                if (i6 != length && charAt1 == '.') {
                                    i9 = i6 + 1
                                    i8 = i9
                                    // Reads four fraction digits at a time while all of them are digits
                                    while (length - i8 >= 4) {
                                        val l6 = s[i8].code.toLong() or (s[i8 + 1].code.toLong() shl 16) or
                                                (s[i8 + 2].code.toLong() shl 32) or (s[i8 + 3].code.toLong() shl 48)
                                        val l7 = l6 - 13511005043687472L
                                        val i11: Int
                                        if ((((l6 + 19703549022044230L) or l7) and 0x7f007f007f007fL.inv()) != 0L) {
                                            i11 = -1
                                        } else {
                                            i11 = ((l7 * 281475406208040961L) ushr 48).toInt()
                                        }
                                        if (i11 < 0) {
                                            break
                                        }
                                        // All four characters were digits, so l5 is multiplied by
                                        // 10000 and their four-digit value is added.
                                        l5 = l5 * 10000L + i11
                                        i8 += 4
                                    }
                                    // Any digits left after the four-at-a-time loop are taken one
                                    // at a time.
                                    charAt1 = if (i8 < length1) s[i8] else '\u0000'
                                    while (i8 != length) {
                                        val digit = charAt1.code - 48
                                        if (digit.toChar() >= '\n') {
                                            break
                                        }
                                        l5 = l5 * 10L + digit
                                        if (++i8 < length1) {
                                            charAt1 = s[i8]
                                            continue
                                        }
                                        charAt1 = '\u0000'
                                    }
                                    // i10 becomes minus the number of fraction digits, which is
                                    // the decimal exponent so far, and i7 grows by the same count.
                                    // Example "12.5": i10 = -1, i7 = 3 and l5 = 125.
                                    i10 = i9 - i8
                                    i7 -= i10
                                } else {
                                    i8 = i6
                                    i9 = i8
                                    i10 = 0
                                }
                                // i7 of zero means no digits at all, as in "." or "-.", which
                                // yields NaN ending at i8.
                                if (i7 != 0) {
                                    var i11: Int
                                    var i12: Int
                                    // An optional exponent, with an optional sign and then digits,
                                    // is added to i10. Example "1.5e3": l5 = 15, and i10 = -1 + 3
                                    // = 2.
                                    if ((charAt1.code or 0x20) == 101) {
                                        i11 = i8 + 1
                                        val charAt2: Char = if (i11 < length1) s[i11] else '\u0000'
                                        val negativeExponent: Int = if (charAt2 == '-') 1 else 0
                                        if (negativeExponent != 0 || charAt2 == '+') {
                                            i11 = i8 + 2
                                        }
                                        var charAt3: Int = s[i11].code
                                        i12 = 0
                                        while (i11 != length) {
                                            charAt3 -= 48
                                            if (charAt3.toChar() >= '\n') {
                                                break
                                            }
                                            // The exponent stops growing once it reaches 1024, so
                                            // a long run of exponent digits cannot overflow the
                                            // Int. Such values fall to the later branches rather
                                            // than the table paths.
                                            if (i12 < 1024) {
                                                i12 = i12 * 10 + charAt3
                                            }
                                            charAt3 = if (++i11 < length1) s[i11].code else 0
                                        }
                                        if (negativeExponent != 0) {
                                            i12 = -i12
                                        }
                                        i10 += i12
                                    } else {
                                        i11 = i8
                                        i12 = 0
                                    }
                                    val i13: Int
                                    // More than 19 significant digits: re-read only as many as fit
                                    if (i7 > 19) {
                                        var charAt2 = s[i5]
                                        var i14 = i5
                                        // Leading zeros and the point are not counted as
                                        // significant digits, so they are subtracted from i7
                                        // before the 19-digit limit is checked again.
                                        while (i11 != length && (charAt2 == '0' || charAt2 == '.')) {
                                            if (charAt2 == '0') {
                                                i7--
                                            }
                                            i14++
                                            if (i14 < length1) {
                                                charAt2 = s[i14]
                                            } else {
                                                charAt2 = '\u0000'
                                            }
                                        }
                                        if (i7 > 19) {
                                            var charAt3: Int = s[i5].code
                                            l5 = 0L
                                            // Rebuilds l5 from the integer digits until it reaches
                                            // 1000000000000000000.
                                            while (i5 != i6 && java.lang.Long.compareUnsigned(l5, 1000000000000000000L) < 0) {
                                                charAt3 -= 48
                                                l5 = l5 * 10L + charAt3
                                                if (++i5 < length1) {
                                                    charAt3 = s[i5].code
                                                    continue
                                                }
                                                charAt3 = 0
                                            }
                                            // If the integer digits alone filled l5, each integer
                                            // digit left unread adds one to the exponent;
                                            // otherwise fraction digits are added until the limit,
                                            // and the exponent becomes minus the number of
                                            // fraction digits consumed. i13 = 1 marks the mantissa
                                            // as truncated.
                                            if (java.lang.Long.compareUnsigned(l5, 1000000000000000000L) >= 0) {
                                                i10 = i6 - i5 + i12
                                            } else {
                                                var charAt4: Int = s[i9].code
                                                var i15 = i9
                                                while (i15 != i8 && java.lang.Long.compareUnsigned(l5, 1000000000000000000L) < 0) {
                                                    charAt4 -= 48
                                                    l5 = l5 * 10L + charAt4
                                                    if (++i15 < length1) {
                                                        charAt4 = s[i15].code
                                                        continue
                                                    }
                                                    charAt4 = 0
                                                }
                                                i10 = i9 - i15 + i12
                                            }
                                            i13 = 1
                                        } else {
                                            i13 = 0
                                        }
                                    } else {
                                        i13 = 0
                                    }
                                    val l6: Long
                                    val floatToRawIntBits: Int
                                    // Example "12.5": l5 = 125 and i10 = -1, so the result is 125f
                                    // divided by powersOfTen[1]. A truncated mantissa (i13 = 1),
                                    // an l5 above 16777216 or an exponent outside -10..10 skips
                                    // this branch.
                                    if (-10 <= i10 && i10 < 11 && i13 == 0 && java.lang.Long.compareUnsigned(l5, 16777216L) <= 0) {
                                        // Exact fast path: mantissa and power of ten are both exact floats
                                        val f: Float = l5.toFloat()
                                        val powers = FloatTables.powersOfTen
                                        var f1: Float
                                        if (i10 < 0) {
                                            f1 = f / powers[-i10]
                                        } else {
                                            f1 = f * powers[i10]
                                        }
                                        if (i4 != 0) {
                                            f1 = -f1
                                        }
                                        l6 = i11.toLong() shl 32
                                        floatToRawIntBits = f1.toRawBits()
                                    } else if (l5 == 0L) {
                                        l6 = i11.toLong() shl 32
                                        floatToRawIntBits = (if (i4 != 0) -0.0f else 0.0f).toRawBits()
                                    } else if (-126 <= i10 && i10 < 128) {
                                        // Multiplies by a 64-bit power-of-ten mantissa; falls back to parsing when not exact
                                        val l7 = FloatTables.powerMantissas[i10 + 325]
                                        // Shifts l5 left until its top bit is set, then builds the
                                        // high 64 bits of the 128-bit product with the table
                                        // mantissa from 32-bit halves.
                                        val numberOfLeadingZeros = java.lang.Long.numberOfLeadingZeros(l5)
                                        val l8 = l5 shl numberOfLeadingZeros
                                        val l9 = l8 and 0xffffffffL
                                        val l10 = l8 ushr 32
                                        val l11 = l7 and 0xffffffffL
                                        val l12 = l7 ushr 32
                                        val l13 = l12 * l9
                                        val l14 = l10 * l12 +
                                                ((l10 * l11 + ((l9 * l11) ushr 32) + (l13 and 0xffffffffL)) ushr 32) +
                                                (l13 ushr 32)
                                        val i14 = (l14 ushr 63).toInt()
                                        val l15 = l14 ushr (i14 + 9)
                                        var i15 = numberOfLeadingZeros + (i14 xor 1)
                                        val l16 = l14 and 0x1ffL
                                        // When the low nine bits are 511, or are 0 while the low
                                        // two bits of l15 equal 1, the result goes to
                                        // String.toFloat instead.
                                        if (l16 != 511L && (l16 != 0L || (3L and l15) != 1L)) {
                                            // Rounds by adding one and halving. If the result
                                            // reaches the upper bound checked next, it is reset
                                            // and i15 drops by one.
                                            var l17 = (l15 + 1L) ushr 1
                                            if (l17 >= 9007199254740992L) {
                                                i15--
                                                l17 = 4503599627370496L
                                            }
                                            val l18 = l17 and 0x10000000000000L.inv()
                                            val l19 = ((i10 * 217706L) shr 16) + 1024 + 63 - i15
                                            // Only biased exponents from 1 to 2046, the normal
                                            // double range of IEEE 754, are assembled directly;
                                            // anything else is parsed by String.toFloat.
                                            if (l19 >= 1L && l19 <= 2046L) {
                                                val l20 = (l19 shl 52) or l18
                                                if (i4 != 0) {
                                                    l4 = Long.MIN_VALUE
                                                }
                                                // The double is built from the exponent and mantissa
                                                // bits, with l4 supplying the sign bit, and is then
                                                // narrowed to Float.
                                                val f = Double.fromBits(l20 or l4).toFloat()
                                                l6 = i11.toLong() shl 32
                                                floatToRawIntBits = f.toRawBits()
                                            } else {
                                                val parseFloat = s.substring(i2, i11).toFloat()
                                                l6 = i11.toLong() shl 32
                                                floatToRawIntBits = parseFloat.toRawBits()
                                            }
                                        } else {
                                            val parseFloat = s.substring(i2, i11).toFloat()
                                            l6 = i11.toLong() shl 32
                                            floatToRawIntBits = parseFloat.toRawBits()
                                        }
                                    } else {
                                        // Exponents outside -126..127 also parse the whole token,
                                        // sign included, from i2 to i11 with String.toFloat.
                                        val parseFloat = s.substring(i2, i11).toFloat()
                                        l6 = i11.toLong() shl 32
                                        floatToRawIntBits = parseFloat.toRawBits()
                                    }
                                    l6 or (floatToRawIntBits.toLong() and 0xffffffffL)
                                } else {
                                    val l2 = i8.toLong() shl 32
                                    val l3 = Float.NaN.toRawBits().toLong()
                                    l2 or (l3 and 0xffffffffL)
                                }
                            }
                            // Unpacks the end index and the float. NaN means no number was read
                            // there, and it ends this command's arguments without taking a buffer
                            // slot.
                            i2 = (l1 ushr 32).toInt()
                            val intBitsToFloat = Float.fromBits((l1 and 0xffffffffL).toInt())
                            if (!intBitsToFloat.isNaN()) {
                                // The array is re-read from the holder on each number because the
                                // growth step below replaces it.
                                val c = holder.value as FloatArray
                                i1 = i3 + 1
                                c[i3] = intBitsToFloat
                                // Grows as soon as the array fills, so the next store always has
                                // room. Example: with capacity 4, storing the fourth float makes
                                // i1 = 4, and the array is doubled to 8. The holder's array must
                                // have length at least one before parsing starts.
                                if (i1 >= c.size) {
                                    val grown = FloatArray(i1 * 2)
                                    holder.value = grown
                                    System.arraycopy(c, 0, grown, 0, c.size)
                                }
                            } else {
                                i1 = i3
                            }
                            // Any number of commas after a number are skipped.
                            while (i2 < length && s[i2] == ',') {
                                i2++
                            }
                            if (i2 >= length || intBitsToFloat.isNaN()) {
                                break
                            }
                        }
                    }
                    // Parsing resumes where this command's arguments ended.
                    i = i2
                    val c = holder.value as FloatArray
                    var i3 = 2
                    // Splits the buffered floats into nodes by the command's argument count and
                    // drops leftover floats that do not fill a group. Example "L 1 2 3 4 5": i1 =
                    // 5 and i4 = 3, so groups at 0 and 2 give two LineNodes and the 5 is ignored.
                    // Uppercase letters build absolute nodes and lowercase letters build Relative
                    // ones.
                    when (charAt) {
                        'A' -> {
                            val i4 = i1 - 7
                            for (i5 in 0..i4 step 7) {
                                // The arc flags at offsets 3 and 4 are true for any value other
                                // than 0.0. -0.0 also counts as true, because Float.compare ranks
                                // it below 0.0.
                                list.add(ArcNode(c[i5], c[i5 + 1], c[i5 + 2], java.lang.Float.compare(c[i5 + 3], 0.0f) != 0,
                                        java.lang.Float.compare(c[i5 + 4], 0.0f) != 0, c[i5 + 5], c[i5 + 6]))
                            }
                            continue
                        }
                        'C' -> {
                            val i4 = i1 - 6
                            for (i5 in 0..i4 step 6) {
                                list.add(CurveNode(c[i5], c[i5 + 1], c[i5 + 2], c[i5 + 3], c[i5 + 4], c[i5 + 5]))
                            }
                            continue
                        }
                        'H' -> {
                            val i4 = i1 - 1
                            for (i5 in 0..i4) {
                                list.add(HorizontalNode(c[i5]))
                            }
                            continue
                        }
                        'L' -> {
                            val i4 = i1 - 2
                            for (i5 in 0..i4 step 2) {
                                list.add(LineNode(c[i5], c[i5 + 1]))
                            }
                            continue
                        }
                        'M' -> {
                            // The first pair becomes a MoveNode and every further pair becomes a
                            // LineNode, starting at i3 = 2. Fewer than two floats add nothing.
                            val i4 = i1 - 2
                            if (i4 >= 0) {
                                list.add(MoveNode(c[0], c[1]))
                                while (i3 <= i4) {
                                    list.add(LineNode(c[i3], c[i3 + 1]))
                                    i3 += 2
                                }
                            }
                            continue
                        }
                        'Q' -> {
                            val i4 = i1 - 4
                            for (i5 in 0..i4 step 4) {
                                list.add(QuadNode(c[i5], c[i5 + 1], c[i5 + 2], c[i5 + 3]))
                            }
                            continue
                        }
                        'S' -> {
                            val i4 = i1 - 4
                            for (i5 in 0..i4 step 4) {
                                list.add(SmoothCurveNode(c[i5], c[i5 + 1], c[i5 + 2], c[i5 + 3]))
                            }
                            continue
                        }
                        'T' -> {
                            val i4 = i1 - 2
                            for (i5 in 0..i4 step 2) {
                                list.add(SmoothQuadNode(c[i5], c[i5 + 1]))
                            }
                            continue
                        }
                        'V' -> {
                            val i4 = i1 - 1
                            for (i5 in 0..i4) {
                                list.add(VerticalNode(c[i5]))
                            }
                            continue
                        }
                        'Z', 'z' -> {
                            // Close commands add the shared CloseNode.instance. Any floats left in
                            // the buffer are not read.
                            list.add(CloseNode.instance)
                            continue
                        }
                        'a' -> {
                            val i4 = i1 - 7
                            for (i5 in 0..i4 step 7) {
                                list.add(RelativeArcNode(c[i5], c[i5 + 1], c[i5 + 2], java.lang.Float.compare(c[i5 + 3], 0.0f) != 0,
                                        java.lang.Float.compare(c[i5 + 4], 0.0f) != 0, c[i5 + 5], c[i5 + 6]))
                            }
                            continue
                        }
                        'c' -> {
                            val i4 = i1 - 6
                            for (i5 in 0..i4 step 6) {
                                list.add(RelativeCurveNode(c[i5], c[i5 + 1], c[i5 + 2], c[i5 + 3], c[i5 + 4], c[i5 + 5]))
                            }
                            continue
                        }
                        'h' -> {
                            val i4 = i1 - 1
                            for (i5 in 0..i4) {
                                list.add(RelativeHorizontalNode(c[i5]))
                            }
                            continue
                        }
                        'l' -> {
                            val i4 = i1 - 2
                            for (i5 in 0..i4 step 2) {
                                list.add(RelativeLineNode(c[i5], c[i5 + 1]))
                            }
                            continue
                        }
                        'm' -> {
                            // Same layout as 'M', but it builds a RelativeMoveNode followed by
                            // RelativeLineNodes.
                            val i4 = i1 - 2
                            if (i4 >= 0) {
                                list.add(RelativeMoveNode(c[0], c[1]))
                                while (i3 <= i4) {
                                    list.add(RelativeLineNode(c[i3], c[i3 + 1]))
                                    i3 += 2
                                }
                            }
                            continue
                        }
                        'q' -> {
                            val i4 = i1 - 4
                            for (i5 in 0..i4 step 4) {
                                list.add(RelativeQuadNode(c[i5], c[i5 + 1], c[i5 + 2], c[i5 + 3]))
                            }
                            continue
                        }
                        's' -> {
                            val i4 = i1 - 4
                            for (i5 in 0..i4 step 4) {
                                list.add(RelativeSmoothCurveNode(c[i5], c[i5 + 1], c[i5 + 2], c[i5 + 3]))
                            }
                            continue
                        }
                        't' -> {
                            val i4 = i1 - 2
                            for (i5 in 0..i4 step 2) {
                                list.add(RelativeSmoothQuadNode(c[i5], c[i5 + 1]))
                            }
                            continue
                        }
                        'v' -> {
                            val i4 = i1 - 1
                            for (i5 in 0..i4) {
                                list.add(RelativeVerticalNode(c[i5]))
                            }
                            continue
                        }
                        else -> throw IllegalArgumentException("Unknown command for: $charAt")
                    }
                }
                // Reached only when no command letter remained, because every when branch either
                // continues or throws. For a letter outside the handled set, such as 'x' or 'B',
                // the else branch throws IllegalArgumentException.
                i = i2
            }
            // Empty or all-whitespace input returns an empty list.
            return list
        }
    }
}
