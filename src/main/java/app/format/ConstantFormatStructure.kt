/*
 * Models fixed text in a format: formatting uses a plain BasicFormatter, and parsing turns the
 * text into tokens split by the characters that whitespace accepts.
 */
package app.format

import app.chars.whitespace
import app.formatter.BasicFormatter
import app.formatter.Formatter
import app.parser.NumberSpan
import app.parser.Parser
import app.parser.PlainString
import app.parser.StringMatcher

class ConstantFormatStructure(@JvmField val text: String) : ChannelInsertAdapter {
    override fun formatter(): Formatter = BasicFormatter()

    override fun parser(): Parser {
        // A leading and a trailing run of matching characters each get their own span; the rest is literal text.
        val tokens = if (text.isEmpty()) emptyList() else buildList {
            // For example, if whitespace accepts a space, "  ab " yields a span for "  ", plain
            // text "ab", then a span for " ".
            var rest = text
            if (whitespace.matches(rest[0])) {
                val prefix = rest.takeWhile { whitespace.matches(it) }
                add(NumberSpan(listOf(StringMatcher(prefix))))
                rest = rest.dropWhile { whitespace.matches(it) }
            }

            // Rest is empty when every character matched, so the whole text becomes a single span.
            if (rest.isNotEmpty()) {
                if (whitespace.matches(rest.last())) {
                    // The plain token is added before the suffix span so the tokens keep the
                    // text's order.
                    add(PlainString(rest.dropLastWhile { whitespace.matches(it) }))
                    val suffix = rest.takeLastWhile { whitespace.matches(it) }
                    add(NumberSpan(listOf(StringMatcher(suffix))))
                } else {
                    add(PlainString(rest))
                }
            }
        }

        return Parser(tokens, emptyList())
    }

    override fun equals(other: Any?) = other is ConstantFormatStructure && text == other.text

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = "ConstantFormatStructure($text)"
}
