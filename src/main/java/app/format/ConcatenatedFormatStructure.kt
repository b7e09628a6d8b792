/*
 * Joins parts into one format structure whose parser chains each part's parser in list order;
 * equality, hashing and printing use only the parts list.
 */
package app.format

import app.formatter.BasicFormatter
import app.formatter.Formatter
import app.parser.Parser
import app.parsing.ParserUtils

open class ConcatenatedFormatStructure(@JvmField val parts: List<ChannelInsertAdapter>) : SeenUpdateQuery {
    /**
     * Exactly one part yields that part's formatter; zero parts or several parts fall back to
     * BasicFormatter.
     */
    override fun formatter(): Formatter = parts
        .map { it.formatter() }
        .singleOrNull() ?: BasicFormatter()

    override fun parser(): Parser = ParserUtils.concat(parts.map { it.parser() })

    final override fun equals(other: Any?): Boolean {
        return other is ConcatenatedFormatStructure && parts == other.parts
    }

    final override fun hashCode() = parts.hashCode()

    final override fun toString() = "ConcatenatedFormatStructure(${parts.joinToString(", ")})"
}
