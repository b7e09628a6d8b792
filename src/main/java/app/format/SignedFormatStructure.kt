/*
 * Wraps a pattern so that parsing first matches a sign and then the pattern's fields; construction
 * fails unless the pattern's field directives yield at least one sign.
 */
package app.format

import a0.j1_2
import app.formatter.BasicFormatter
import app.formatter.Formatter
import app.logs.Logger
import app.parser.Parser
import app.parser.SignMatcher
import app.parsing.ParserUtils

class SignedFormatStructure(@JvmField val pattern: UnseenFavoritesQuery) : ChannelInsertAdapter {
    /**
     * Gathers the pattern's field directives, keeps each field's non-null sign and drops
     * duplicates.
     */
    @JvmField val signs = buildList<FieldDirective> { kotlin.jvm.internal.l_2.j(this, pattern) }
        .mapNotNull { it.field().sign() }
        .toSet()

    init {
        if (signs.isEmpty()) {
            Logger.reject("Signed format must contain at least one field with a sign")
            throw NullPointerException()
        }
    }

    override fun formatter(): Formatter {
        pattern.format.formatter()
        return BasicFormatter()
    }

    /**
     * The sign matcher runs before the pattern parser; its description names the collected signs.
     */
    override fun parser(): Parser = ParserUtils.concat(
        listOf(
            Parser(listOf(SignMatcher(j1_2(this, 3), "sign for $signs")), emptyList()),
            pattern.format.parser()
        )
    )

    override fun equals(other: Any?) = other is SignedFormatStructure && pattern == other.pattern

    override fun hashCode() = 31 * pattern.hashCode() + true.hashCode()

    override fun toString() = "SignedFormatStructure($pattern)"
}
