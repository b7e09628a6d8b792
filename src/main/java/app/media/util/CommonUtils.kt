package app.media.util

import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Build
import androidx.media3.common.Format
import androidx.media3.transformer.q_2
import app.brush.BrushSettings
import app.codec.Base64
import app.codec.ByteString
import app.db.SqlDatabase
import app.db.SqlStatement
import app.draw.AwaitResultCoroutine
import app.draw.Brush
import app.draw.ScrollController
import app.draw.ShaderBrush
import app.draw.SolidColor
import app.draw.StyleSpec
import app.nav.SortComparatorFactory
import app.player2.ForeignKey
import app.player2.IndexInfo
import app.render.DrawContext
import app.state.Applier
import app.state.SlotReader
import app.text.TextLayout
import app.util.ListBuilder
import java.nio.charset.Charset
import work.impl.CursorUtil

/**
 * Returns "Basic " followed by the Base64 of the bytes made by encoding the ':'-joined username
 * and password in the given charset, so the charset decides the exact bytes sent for non-ASCII
 * characters.
 */
fun basicCredentials(
	username: String,
	password: String,
	charset: Charset,
): String {
    val usernameAndPassword = q_2.k(':', username, password)
    val usernameAndPasswordBytes = usernameAndPassword.toByteArray(charset)
    ByteString(usernameAndPasswordBytes)
    return "Basic ${Base64.encode(usernameAndPasswordBytes)}"
}

/**
 * Draws every line of the layout between one save and restore of the style, so the per-line
 * translations do not leak to the caller. Text with one line, or with a SolidColor brush, is drawn
 * line by line with the brush as given. Other multi-line text is drawn only when the brush is an
 * AwaitResultCoroutine.
 */
fun TextLayout.drawBrushedText(style: StyleSpec, brush: Brush, alpha: Float, pager: ScrollController, settings: BrushSettings, sink: DrawContext) {
    style.save()
    when {
        lines.size <= 1 -> drawSegments(style, brush, alpha, pager, settings, sink)
        brush is SolidColor -> {
            // If it's a solid color, just draw with the normal brush
            drawSegments(style, brush, alpha, pager, settings, sink)
        }
        else -> {
            if (brush is AwaitResultCoroutine) {
                var maxLineWidth = 0f
                var totalHeight = 0f
                for (line in lines) {
                    totalHeight += line.fragment.height()
                    maxLineWidth = maxOf(maxLineWidth, line.fragment.width())
                }

                // Create one shader for the whole text: width in the high 32 bits, height in the low 32 bits
                val overlayBrush = brush.createShader(
                    (maxLineWidth.toRawBits().toLong() shl 32) or (totalHeight.toRawBits().toLong() and 0xffffffffL)
                )
                // The shader's current local matrix is read once here and then rewritten for each
                // line in the loop below.
                val matrix = Matrix()
                overlayBrush.getLocalMatrix(matrix)

				for (line in lines) {
					line.fragment.draw(style, ShaderBrush(overlayBrush), alpha, pager, settings, sink)
					style.translate(0f, line.fragment.height())
					matrix.setTranslate(0f, -line.fragment.height()) // Adjust the shader matrix to account for the line's offset
					overlayBrush.setLocalMatrix(matrix)
				}
			}
        }
    }
    style.restore()
}

/**
 * Draws each line's fragment, then moves the style down by that fragment's height, so lines stack
 * top to bottom. The translation builds up on the style, so callers must save and restore around
 * it, as drawBrushedText does.
 */
fun TextLayout.drawSegments(style: StyleSpec, brush: Brush, alpha: Float, pager: ScrollController, settings: BrushSettings, sink: DrawContext) {
    for (line in lines) {
        line.fragment.draw(style, brush, alpha, pager, settings, sink)
        style.translate(0f, line.fragment.height())
    }
}

/**
 * Returns the index of the first entry in groups that matches this format, or -1 if none does.
 * Each candidate is judged by the first rule that applies: labels when both are non-blank, then
 * normalized languages when both are known, then the MIME type alone.
 */
fun Format.indexOfMatchingTrack(groups: List<Format>): Int {
	return groups.indexOfFirst { track ->
		val format = this
		val name1 = normalizeLanguageCode(format.language)
		val name2 = normalizeLanguageCode(track.language)

		when {
			// With both labels set, the normalized languages must also be equal. For example,
			// "eng" and "en" both become "en", so two tracks labelled "Commentary" match. Two
			// undetermined languages both become null, which also counts as equal.
			!format.label.isNullOrBlank() && !track.label.isNullOrBlank() ->
				name1 == name2 && format.label == track.label

			name1 != null && name2 != null ->
				name1 == name2 && format.sampleMimeType == track.sampleMimeType

			else -> {
				// In this fallback two null or blank MIME types never match.
				format.sampleMimeType == track.sampleMimeType && !format.sampleMimeType.isNullOrBlank()
			}
		}
	}
}

/**
 * The match is a case-insensitive substring check, so "application/PGS" counts as an image
 * subtitle. A null MIME type becomes "" and gives false.
 */
fun Format.isImageSubtitle(): Boolean {
    val mime = sampleMimeType?.lowercase() ?: ""
    return "pgs" in mime || "image" in mime || "dvb" in mime
}

/**
 * Returns null unless the device runs API 31 or later, the configuration has a defined non-zero
 * weight adjustment, and a base typeface is given. Otherwise the base weight plus the adjustment
 * is clamped to 1..1000, and italic is kept. For example, 400 plus 300 gives 700.
 */
internal fun Configuration.applyFontWeightAdjustment(baseFontFamily: Typeface?): Typeface? {
    if (Build.VERSION.SDK_INT >= 31) {
        // fontWeightAdjustment is only available on API 31+.
        if (fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED &&
            fontWeightAdjustment != 0 &&
            baseFontFamily != null
        ) {
            // Create a new typeface with the weight adjustment applied.
            val adjustedWeight = baseFontFamily.weight +
                fontWeightAdjustment
            val adjustedTypeface =
                Typeface.create(
                    baseFontFamily,
                    adjustedWeight.coerceIn(1, 1000),
                    baseFontFamily.isItalic
                )
            return adjustedTypeface
        }
    }
    return null
}


/**
 * Null, blank and "und" give null, and two-letter codes are only lowercased ("EN" becomes "en").
 * Longer codes are lowercased and looked up in the table, so "GER" becomes "de". Unlisted codes
 * fall back to their first two letters, so "xyz" becomes "xy". "zh-hk" and "yue" return the
 * three-letter "yue".
 */
internal fun normalizeLanguageCode(language: String?): String? {
    if (language.isNullOrBlank() || language == "und") return null
    if (language.length == 2) return language.lowercase()

    return when (language.lowercase()) {
        "eng" -> "en"
        "ara", "arb" -> "ar"
        "fra", "fre" -> "fr"
        "deu", "ger" -> "de"
        "ita" -> "it"
        "spa", "esn" -> "es"
        "por" -> "pt"
        "rus" -> "ru"
        "jpn" -> "ja"
        "zho", "chi" -> "zh"
        "kor" -> "ko"
        "tur", "tuk" -> "tr"
        "hin" -> "hi"
        "ben" -> "bn"
        "urd" -> "ur"
        "per", "fas" -> "fa"
        "dan" -> "da"
        "swe" -> "sv"
        "nor" -> "no"
        "fin" -> "fi"
        "nld", "dut" -> "nl"
        "pol" -> "pl"
        "ron", "rum" -> "ro"
        "ces", "cze" -> "cs"
        "ell", "gre" -> "el"
        "heb" -> "he"
        "hun" -> "hu"
        "tha" -> "th"
        "vie" -> "vi"
        "pun", "pan" -> "pa"
        "tam" -> "ta"
        "tel" -> "te"
        "mal" -> "ml"
        "ind" -> "id"
        "msa", "may" -> "ms"
        "swa" -> "sw"
        "hau" -> "ha"
        "ukr" -> "uk"
        // Explicit mappings for Extended Language Subtags and Regionals
        "zh-hk" -> "yue"
        "fr-ca" -> "fr"
        "es-419" -> "es"
        "eno" -> "en"
        "yue" -> "yue"
        else -> language.take(2).lowercase()
    }
}

/**
 * Skips groups one at a time. For each skipped group that is a node, it calls applier.clear(). It
 * stops once endRelativeAddress lies strictly between currentGroup and endGroup, or once both the
 * current group and the target are 0. It returns from nowhere else, so it only ends when one of
 * those states is reached.
 */
fun advanceUntil(
    slots: SlotReader,
    applier: Applier<Any?>,
    endRelativeAddress: Int,
) {
    while (true) {
        val currentAddress = slots.currentGroup
        if (
            endRelativeAddress > currentAddress &&
            endRelativeAddress < slots.endGroup ||
            (currentAddress == 0 && endRelativeAddress == 0)
        ) {
            return
        }

        slots.startGroup()
        if (slots.isNode(slots.currentGroup)) {
            applier.clear()
        }

        slots.skipGroup()
    }
}

/**
 * The column indexes are looked up once, before any row is stepped. Each row becomes a ForeignKey,
 * and the list is returned in ForeignKey's natural order. A statement with no rows gives an empty
 * list.
 */
internal fun SqlStatement.readForeignKeyInfo(): List<ForeignKey> {
	val idIndex = CursorUtil.getColumnIndex(this, "id")
	val seqIndex = CursorUtil.getColumnIndex(this, "seq")
	val fromIndex = CursorUtil.getColumnIndex(this, "from")
	val toIndex = CursorUtil.getColumnIndex(this, "to")
	val names = ListBuilder<ForeignKey>()
	while (step()) {
		names += ForeignKey(
			getLong(idIndex).toInt(),
			getLong(seqIndex).toInt(),
			getText(fromIndex),
			getText(toIndex),
		)
	}
	return names.build().sorted()
}

internal fun SqlDatabase.readIndexInfo(
	fromSlice: String,
	unique: Boolean,
): IndexInfo? {
	val indexInfo = query("PRAGMA index_xinfo(`$fromSlice`)").use { c ->
		val seqnoColumn = CursorUtil.getColumnIndex(c, "seqno")
		val cidColumn = CursorUtil.getColumnIndex(c, "cid")
		val nameColumn = CursorUtil.getColumnIndex(c, "name")
		val descColumn = CursorUtil.getColumnIndex(c, "desc")

		if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
			return@use null
		}

		// Keyed by sequence number so the columns can be sorted afterwards.
		val autoColumns = mutableMapOf<Int, String>()
		val orders = mutableMapOf<Int, String>()

		while (c.step()) {
			// SQLite reports a negative cid for columns that are not table columns, such as the
			// rowid or an expression, so those rows are left out.
			if (c.getLong(cidColumn).toInt() < 0) {
				continue
			}
			val seqno = c.getLong(seqnoColumn).toInt()
			val columnName = c.getText(nameColumn)
			// A desc value above 0 means DESC, and 0 means ASC.
			val order = when (c.getLong(descColumn) > 0) {
				false -> "ASC"
				true -> "DESC"
			}
			// Both maps share the seqno key, so the name and order lists stay aligned. A repeated
			// seqno keeps the last row.
			autoColumns[seqno] = columnName
			orders[seqno] = order
		}

		IndexInfo(
			fromSlice,
			unique,
			autoColumns.entries.sortedWith(SortComparatorFactory(18)).map { it.value }.toList(),
			orders.entries.sortedWith(SortComparatorFactory(19)).map { it.value }.toList(),
		)
	}
	return indexInfo
}
