/*
 * Wraps an XML resource parser while float attributes are read. It ORs the changing-configuration
 * bits of each TypedArray it reads from into config, and equality depends on the parser and those
 * bits.
 */
package vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.holder.ValueHolder
import org.xmlpull.v1.XmlPullParser
import res.AttributeUtils

class AndroidVectorParser(
    xmlParser: XmlResourceParser,
) {
    @JvmField
    val xmlParser: XmlPullParser = xmlParser

    @JvmField
    var config = 0

    /**
     * Starts out holding a 64-element float array, and takes no part in equals, hashCode or
     * toString.
     */
    @JvmField
    val pathNodes: ValueHolder<FloatArray?> = ValueHolder<FloatArray?>().apply { value = FloatArray(64) }

    fun getNamedFloat(
        array: TypedArray,
        attrName: String,
        attrId: Int,
        defaultValue: Float,
    ): Float {
        var value: Float
        // The float is read from array only when AttributeUtils.hasAttribute reports the name on
        // the parser; otherwise defaultValue is returned without consulting array.
        val hasAttr = AttributeUtils.hasAttribute(this.xmlParser, attrName)

        if (hasAttr) {
            value = array.getFloat(attrId, defaultValue)
        } else {
            value = defaultValue
        }
        this.addConfig(array.changingConfigurations)
        return value
    }

    fun addConfig(value: Int) {
        // ORs bits in, so earlier bits are kept: 0x1 followed by 0x4 gives 0x5.
        this.config = this.config or value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (this.xmlParser != other.xmlParser) return false
        if (this.config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        return this.xmlParser.hashCode() * 31 + this.config.hashCode()
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=" + this.xmlParser + ", config=" + this.config + ")"
    }
}
