/*
 * Holds the values handed to an image's subcomposed content and delegates every other LambdaScope
 * member to the parent scope; align is overridden but also forwards to it. equals and hashCode
 * both cover the five stored values. hashCode also mixes in fixed terms, which match the alpha,
 * colorFilter and clipToBounds constants that toString prints.
 */
package compose.image

import scaling.ContentScale
import scope.LambdaScope
import ui.Alignment
import ui.Modifier
import ui.ModifierCompanion
import ui.VerticalAlignment

public class SubcomposeImageScope internal constructor(
    parentScope: LambdaScope,
    painter: RemoteSource,
    contentDescription: String?,
    alignment: Alignment,
    contentScale: ContentScale,
) : LambdaScope by parentScope {
    public val parentScope: LambdaScope = parentScope

    public val painter: RemoteSource = painter

    public val contentDescription: String? = contentDescription

    public val alignment: Alignment = alignment

    public val contentScale: ContentScale = contentScale

    // The given modifier is passed on; the parent scope adds the alignment to it.
    override fun align(modifier: Modifier, horizontal: VerticalAlignment): Modifier = parentScope.align(
        modifier,
        horizontal,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SubcomposeImageScope) {
            val w = other
            // Scopes are equal only when all five stored values are equal; the fixed alpha,
            // colorFilter and clipToBounds never differ, so they are not compared.
            if ((this.parentScope == w.parentScope) && (this.painter == w.painter) && (this.contentDescription == w.contentDescription) && (this.alignment == w.alignment) && (this.contentScale == w.contentScale) && true) {
                return true
            }
            return false
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        var result = this.parentScope.hashCode()
        result = 31 * result + this.painter.hashCode()
        result = 31 * result + (this.contentDescription?.hashCode() ?: 0)
        result = 31 * result + this.alignment.hashCode()
        result = 31 * result + this.contentScale.hashCode()
        // These constant terms are the same for every instance, so equal scopes still get equal
        // hashes.
        result = 31 * result + 1.0f.hashCode()
        // colorFilter is always null
        result = 31 * result
        result = 31 * result + true.hashCode()
        return result
    }

    override fun toString(): String = "RealSubcomposeAsyncImageScope(parentScope=${this.parentScope}, painter=${this.painter}, contentDescription=${this.contentDescription}, alignment=${this.alignment}, contentScale=${this.contentScale}, alpha=1.0, colorFilter=null, clipToBounds=true)"
}
