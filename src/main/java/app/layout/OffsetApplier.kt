/*
 * Wraps a node applier and shifts the indexes of move, remove, insert and set by a base offset
 * while no down call is open. Calls to down and up change a depth counter and pass straight
 * through, so calls made inside a child node reach the delegate unshifted. The other constructors
 * store a view, an array, a list, a function or nothing as the delegate.
 */
package app.layout

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import n3.Constraint
import n3.R2
import app.state.Applier
import app.state.ApplierUtils
import zd.ZeroArgFunction

class OffsetApplier : Applier<Any?> {

    /**
     * Holds whatever the chosen constructor passed or built. The applier methods cast it to
     * Applier and composition casts it to ZeroArgFunction, so each use needs the constructor that
     * stored the matching type.
     */
    private val delegate: Any?
    private var baseOffset = 0
    /**
     * Counts open down calls minus up calls; the offset is added only while this is 0.
     */
    private var depth = 0

    constructor(delegate: Applier<Any?>, baseOffset: Int) {
        this.delegate = delegate
        this.baseOffset = baseOffset
    }

    constructor(view: View) {
        this.delegate = view
    }

    constructor() {
        this.delegate = arrayOfNulls<OffsetApplier>(256)
    }

    /**
     * For example, depth 10 keeps 10 and 7 = 2, while depth 16 gives 0 and so becomes 8.
     */
    constructor(baseOffset: Int, depth: Int) {
        delegate = null

        this.baseOffset = baseOffset
        // Only the low three bits are kept; zero stands for 8.
        this.depth = if (depth and 7 == 0) 8 else (depth and 7)
    }

    constructor(baseOffset: Int, depth: Int, composition: ZeroArgFunction<*>) {
        this.baseOffset = baseOffset
        this.depth = depth

        delegate = composition
    }

    constructor(context: Context, parser: XmlResourceParser) {
        delegate = ArrayList<View>()

        // Stays -1 when the second attribute is absent, and is the fallback that getResourceId
        // returns for it otherwise.
        depth = -1

        val attributeSet = Xml.asAttributeSet(parser)

        val attributes =
            context.obtainStyledAttributes(
                attributeSet,
                R2.ConstraintProxy
            )
        val indexCount = attributes.indexCount
        for (i in 0 until indexCount) {
            val index = attributes.getIndex(i)
            if (index == 0) {
                baseOffset = attributes.getResourceId(index, baseOffset)
            } else if (index == 1) {
                // The resource id read here is kept in depth. When it names a layout resource,
                // that layout is inflated as a ConstraintLayout and passed to a new Constraint's
                // applyTo.
                depth = attributes.getResourceId(index, depth)

                val resourceType = context.resources.getResourceTypeName(depth)
                context.resources.getResourceName(depth)
                if ("layout" == resourceType) {
                    val proxy = Constraint()

                    val constraint =
                        LayoutInflater.from(context)
                            .inflate(depth, null) as ConstraintLayout

                    proxy.applyTo(constraint)
                }
            }
        }

        attributes.recycle()
    }

    override fun move(
        from: Int,
        to: Int,
        count: Int
    ) {
        // With baseOffset 3 and depth 0, move(1, 4, 2) reaches the delegate as move(4, 7, 2);
        // after one down it reaches it as move(1, 4, 2).
        val offset = if (depth == 0) {
            baseOffset
        } else {
            0
        }
        (delegate as Applier<Any?>).move(
            from + offset,
            to + offset,
            count
        )
    }

    override fun remove(
        index: Int,
        count: Int
    ) {
        (delegate as Applier<Any?>).remove(index + if (depth == 0) baseOffset else 0, count)
    }

    override fun insert(
        index: Int,
        instance: Any?
    ) {
        (delegate as Applier<Any?>).insert(index + if (depth == 0) baseOffset else 0, instance)
    }

    override val current: Any?
        get() = (delegate as Applier<Any?>).current

    override fun set(
        index: Int,
        instance: Any?
    ) {
        (delegate as Applier<Any?>).set(index + if (depth == 0) baseOffset else 0, instance)
    }

    override fun down(node: Any?) {
        depth++
        (delegate as Applier<Any?>).down(node)
    }

    override fun up() {
        // An up without a matching down is reported through ApplierUtils.fail before depth is
        // lowered.
        if (depth <= 0) {
            ApplierUtils.fail("OffsetApplier up called with no corresponding down")
        }
        depth--
        (delegate as Applier<Any?>).up()
    }

    fun getDepth(): Int {
        return depth
    }

    val composition: ZeroArgFunction<*>
        get() = delegate as ZeroArgFunction<*>

    fun getBaseOffset(): Int {
        return baseOffset
    }
}
