package app.media.util

import android.content.ClipData
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import androidx.annotation.StyleableRes
import androidx.collection.ArrayMap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.background.LambdaAdapter
import app.media.internal.HttpUtil
import app.sync.SpanParcelWriter
import app.ui.theme.AppColors
import work.impl.l_2
import java.util.HashMap

/**
 * Upper bound on entries per batch in both chunking helpers. A batch is handed over as soon as it
 * reaches this count, so 2,000 entries produce calls with 999, 999 and then 2.
 */
private const val MAX_CHUNK_SIZE = 999

/** Accent-coloured TV button with an optional leading icon and a white focus border. */
@Composable
fun TvButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector?,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(12),
    fontSize: TextUnit = 15.sp,
    iconSize: Dp = 18.dp,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding
    ) {
    // Every container state derives from this one colour by alpha: focused keeps 85%, pressed 70%.
    // Content stays white except when disabled, where it drops to half opacity.
    val accent = AppColors.accent
    val contentColor = Color.White

    Button(
        onClick = onClick,
        modifier = e_2.r(modifier),
        enabled = enabled,
        shape = ButtonDefaults.shape(shape = shape),
        colors = ButtonDefaults.colors(
            containerColor = accent,
            contentColor = contentColor,
            focusedContainerColor = accent.copy(alpha = 0.85f),
            focusedContentColor = contentColor,
            pressedContainerColor = accent.copy(alpha = 0.7f),
            pressedContentColor = contentColor,
            disabledContainerColor = Color(0xFF444444),
            disabledContentColor = contentColor.copy(alpha = 0.5f)
        ),
        border = ButtonDefaults.border(
            focusedBorder = Border(
                border = l_2.a(contentColor, 2),
                shape = shape
            )
        ),
        contentPadding = contentPadding
    ) {
        // No content description is given, so only the text labels the button for accessibility
        // services.
        if (icon != null) {
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(iconSize))
        }
        Text(text = text, fontSize = fontSize)
    }
}

/** Accent-coloured clickable surface that scales up and shows a white border when focused. */
@Composable
fun TvClickableSurface(
    onClick: () -> Unit,
    modifier: Modifier,
    shape: Shape,
    height: Dp,
    fillWidth: Boolean = true,
    focusedScale: Float = 1.05f,
    content: @Composable () -> Unit
    ) {
    // fillWidth chooses between two modifier chains, and the caller's height is then applied on
    // top of whichever was chosen.
    val sizedModifier = if (fillWidth) e_2.d(modifier, 1.0f) else e_2.r(modifier)
    val accent = AppColors.accent

    // Only the focused state changes appearance: the container drops to 80% alpha, the surface
    // scales by focusedScale (1.05 by default) and the border appears. The same shape goes to both
    // surface and border, so the outline follows the corners.
    Surface(
        onClick = onClick,
        modifier = e_2.f(sizedModifier, height),
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = accent,
            focusedContainerColor = accent.copy(alpha = 0.8f)
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = focusedScale),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = l_2.a(Color.White, 2),
                shape = shape
            )
        )
    ) {
        // Alignment mirrors fillWidth: a full-width surface centres its content, while a
        // content-sized one places it at the start edge, vertically centred.
        Box(contentAlignment = if (fillWidth) Alignment.Center else Alignment.CenterStart) {
            content()
        }
    }
}

/** [TvClickableSurface] showing a text label with an optional leading icon. */
@Composable
fun TvTextSurface(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    icon: ImageVector? = null,
    shape: Shape = RoundedCornerShape(12),
    height: Dp,
    fillWidth: Boolean = true,
    fontSize: TextUnit = 15.sp,
    iconSize: Dp = 20.dp,
    focusedScale: Float = 1.05f
    ) {
    // Passes layout and focus parameters straight through; only the row content is built here.
    TvClickableSurface(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        height = height,
        fillWidth = fillWidth,
        focusedScale = focusedScale
    ) {
        // The row arrangement follows fillWidth in the same way the surrounding Box alignment
        // does, so icon and text are centred together on full-width surfaces and start-aligned
        // otherwise.
        Row(
            horizontalArrangement = if (fillWidth) Arrangement.Center else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(iconSize))
            }
            Text(text = text, fontSize = fontSize)
        }
    }
}

/**
 * Prefers a colour state list resolved from the attribute's resource id through the context. It
 * falls back to the TypedArray's own conversion when the attribute is missing, its resource id is
 * 0, or the context lookup yields null. Being inline, the body is copied into each caller.
 */
inline fun getColorStateList(
    context: Context,
    a: TypedArray,
    @StyleableRes index: Int
): ColorStateList? {
    if (a.hasValue(index)) {
        val resourceId = a.getResourceId(index, 0)
        // getResourceId returns the default 0 when the value is not a resource reference, so there
        // is nothing to resolve through the context.
        if (resourceId != 0) {
            val value = w8.d_2.t(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    return a.getColorStateList(index)
}

/**
 * Same resolution order as getColorStateList, but it reads from the wrapper. The id check uses its
 * i field cast to TypedArray, which throws ClassCastException if i is anything else, and the
 * fallback goes through the wrapper's u method.
 */
inline fun getColorStateListFromAttrs(
    context: Context,
    a: android.support.v4.media.session.q_2,
    @StyleableRes index: Int
): ColorStateList? {
    val typedArray = a.i as TypedArray
    if (typedArray.hasValue(index)) {
        val resourceId = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
            val value = w8.d_2.t(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    return a.u(index)
}

/**
 * Same three-step order for drawables: the attribute is present, the resource id is non-zero and
 * the context lookup is non-null. Otherwise TypedArray.getDrawable decides, and it may return
 * null.
 */
fun getDrawable(
    context: Context,
    a: TypedArray,
    @StyleableRes index: Int
): Drawable? {
    if (a.hasValue(index)) {
        val resourceId = a.getResourceId(index, 0)
        if (resourceId != 0) {
            val value = u8.a_2.q(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    return a.getDrawable(index)
}

fun Context.isLargeFontScale(): Boolean {
    // Inclusive threshold: a font scale of exactly 1.3 counts as large, while 1.15 does not.
    return resources.configuration.fontScale >= 1.3f
}

/** Parses the Cache-Control and Pragma headers into their directives. */
fun parseCacheControl(
    headers: Headers
): UnseenFavoritesQuery {
    // Every flag starts false and every numeric directive starts at -1, so a directive that never
    // appears leaves its default in the result.
    var noCache = false
    var noStore = false
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false
    var canUseHeaderValue = true
    var headerValue: String? = null

    val size = headers.size
    for (i in 0 until size) {
        val name = headers.name(i)
        val value = headers.value(i)

        if (name.equals("Cache-Control", ignoreCase = true)) {
            if (headerValue != null) {
                // Multiple cache-control headers means we can't use the raw value.
                canUseHeaderValue = false
            } else {
                headerValue = value
            }
        } else if (name.equals("Pragma", ignoreCase = true)) {
            // A Pragma header means the raw Cache-Control value can't be used.
            canUseHeaderValue = false
        } else {
            // Irrelevant header, skip to next.
            continue
        }

        var pos = 0

        while (pos < value.length) {
            val tokenStart = pos
            // Each token runs up to the next '=', ',' or ';', or to the end of the value. Example:
            // in "max-age=60, private" the first stop is the '=' at index 7, which gives the
            // directive max-age.
            pos = value.indexOfAny(charArrayOf('=', ',', ';'), pos).let { if (it == -1) value.length else it }
            val directive: String
            val parameter: String?

            if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                // This is a directive without a parameter. pos++ steps past the separator, or one
                // past the end, which still ends the loop.
                directive = value.substring(tokenStart, pos).trim()
                parameter = null
                pos++
            } else {
                directive = value.substring(tokenStart, pos).trim()
                pos++ // Consume '='.

                // Skip spaces and tabs.
                while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                    pos++
                }

                // Quoted string.
                if (pos < value.length && value[pos] == '\"') {
                    pos++ // Consume '"' open quote.
                    val parameterStart = pos
                    // A missing closing quote makes the rest of the value the parameter. The
                    // following pos++ then moves past the end, which ends the loop.
                    pos = value.indexOf('\"', pos).let { if (it == -1) value.length else it }
                    parameter = value.substring(parameterStart, pos)
                    pos++ // Consume '"' close quote.
                } else {
                    // Unquoted string.
                    val parameterStart = pos
                    // An unquoted parameter stops at the separator without consuming it. In the
                    // example, parameter becomes 60 and pos rests on the comma at index 10. The
                    // next pass then reads an empty directive there, matches no branch and moves
                    // on to private. A comma after a closing quote behaves the same way.
                    pos = value.indexOfAny(charArrayOf(',', ';'), pos).let { if (it == -1) value.length else it }
                    parameter = value.substring(parameterStart, pos).trim()
                }
            }

            when {
                "no-cache".equals(directive, ignoreCase = true) -> {
                    noCache = true
                }

                "no-store".equals(directive, ignoreCase = true) -> {
                    noStore = true
                }

                "max-age".equals(directive, ignoreCase = true) -> {
                    // Each numeric directive simply reassigns its field, so the last occurrence
                    // across all headers wins. Unknown names, including the empty one, match no
                    // branch and change nothing.
                    maxAgeSeconds = HttpUtil.parseSeconds(-1, parameter)
                }

                "s-maxage".equals(directive, ignoreCase = true) -> {
                    sMaxAgeSeconds = HttpUtil.parseSeconds(-1, parameter)
                }

                "private".equals(directive, ignoreCase = true) -> {
                    isPrivate = true
                }

                "public".equals(directive, ignoreCase = true) -> {
                    isPublic = true
                }

                "must-revalidate".equals(directive, ignoreCase = true) -> {
                    mustRevalidate = true
                }

                "max-stale".equals(directive, ignoreCase = true) -> {
                    // max-stale is the only numeric directive that passes Int.MAX_VALUE rather
                    // than -1 as the first argument to parseSeconds.
                    maxStaleSeconds = HttpUtil.parseSeconds(Int.MAX_VALUE, parameter)
                }

                "min-fresh".equals(directive, ignoreCase = true) -> {
                    minFreshSeconds = HttpUtil.parseSeconds(-1, parameter)
                }

                "only-if-cached".equals(directive, ignoreCase = true) -> {
                    onlyIfCached = true
                }

                "no-transform".equals(directive, ignoreCase = true) -> {
                    noTransform = true
                }

                "immutable".equals(directive, ignoreCase = true) -> {
                    immutable = true
                }
            }
        }
    }

    if (!canUseHeaderValue) {
        headerValue = null
    }
    return UnseenFavoritesQuery(
        noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate,
        maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, headerValue
    )
}

/** Hands the entries to [action] in batches of at most [MAX_CHUNK_SIZE]. */
fun <K, V> ArrayMap<K, V>.forEachInChunks(action: LambdaAdapter) {
    // One buffer is reused for every batch and cleared right after each call. The action must
    // therefore copy anything it needs to keep; holding on to the map itself would see it emptied.
    val map = ArrayMap<K, V>(MAX_CHUNK_SIZE)
    var count = 0
    val size = size()
    for (i in 0 until size) {
        map[keyAt(i)] = valueAt(i)
        count++
        if (count == MAX_CHUNK_SIZE) {
            action.invoke(map)
            map.clear()
            count = 0
        }
    }
    // Flushes the remainder. An empty source map produces no call at all, and a size that is an
    // exact multiple of the limit produces no trailing empty call.
    if (count > 0) {
        action.invoke(map)
    }
}

/** Hands the entries to [action] in batches of at most [MAX_CHUNK_SIZE]. */
fun HashMap<*, *>.forEachChunk(action: (HashMap<Any?, Any?>) -> Unit) {
    // Uses the same clear-and-reuse pattern as forEachInChunks, so the callback must not retain
    // the map.
    val map = HashMap<Any?, Any?>(MAX_CHUNK_SIZE)
    var count = 0
    val iterator = keys.iterator()
    while (iterator.hasNext()) {
        // The !! makes a null key throw NullPointerException, which stops further batching. Each
        // value is looked up again by its key with get.
        val key = iterator.next()!!
        map[key] = get(key)
        count++
        if (count == MAX_CHUNK_SIZE) {
            action.invoke(map)
            map.clear()
            count = 0
        }
    }
    if (count > 0) {
        action.invoke(map)
    }
}

/** Copies the text to a clip entry, keeping span styles as base64-encoded parcel annotations. */
fun AnnotatedString.toClipData(): ClipEntry {
    // Without span styles the plain text goes to the clipboard unchanged; only styled text is
    // wrapped in a SpannableString.
    val spanStyles = spanStyles ?: emptyList()
    val output: CharSequence = if (spanStyles.isNotEmpty()) {
        val spannable = SpannableString(text)

        val parcelHelper = SpanParcelWriter()
        parcelHelper.parcel = Parcel.obtain()

        spanStyles.forEach { range ->
            val spanStyle = range.item
            val start = range.start
            val end = range.end

            // Each span gets a fresh parcel so that its bytes hold only that span's fields. The
            // parcel from the previous span, or the initial one, is recycled first.
            parcelHelper.parcel.recycle()
            parcelHelper.parcel = Parcel.obtain()

            // Every present field is written as a tag byte from 1 to 12 followed by its value, and
            // unspecified or null fields are skipped entirely. The field order here therefore
            // fixes the byte layout that any reader must follow.
            if (spanStyle.color != Color.Unspecified) {
                parcelHelper.writeByte(1)
                parcelHelper.parcel.writeLong(spanStyle.color.value.toLong())
            }
            if (spanStyle.fontSize != TextUnit.Unspecified) {
                parcelHelper.writeByte(2)
                parcelHelper.writeTextUnit(spanStyle.fontSize)
            }
            spanStyle.fontWeight?.let {
                parcelHelper.writeByte(3)
                parcelHelper.parcel.writeInt(it.weight)
            }
            spanStyle.fontStyle?.let {
                parcelHelper.writeByte(4)
                // Font style is flattened to a single byte: 1 for italic, 0 for anything else.
                parcelHelper.writeByte(
                    (if (it == FontStyle.Italic) {
                        1
                    } else {
                        0
                    }).toByte()
                )
            }
            spanStyle.fontSynthesis?.let {
                parcelHelper.writeByte(5)
                // Synthesis values outside the four listed cases are written as 0, the same as
                // None.
                parcelHelper.writeByte(
                    when (it) {
                        FontSynthesis.None -> 0
                        FontSynthesis.All -> 1
                        FontSynthesis.Weight -> 2
                        FontSynthesis.Style -> 3
                        else -> 0
                    }.toByte()
                )
            }
            spanStyle.fontFeatureSettings?.let {
                parcelHelper.writeByte(6)
                parcelHelper.parcel.writeString(it)
            }
            if (spanStyle.letterSpacing != TextUnit.Unspecified) {
                parcelHelper.writeByte(7)
                parcelHelper.writeTextUnit(spanStyle.letterSpacing)
            }
            spanStyle.baselineShift?.let {
                parcelHelper.writeByte(8)
                parcelHelper.writeFloat(it.multiplier)
            }
            spanStyle.textGeometricTransform?.let {
                parcelHelper.writeByte(9)
                parcelHelper.writeFloat(it.scaleX)
                parcelHelper.writeFloat(it.skewX)
            }
            if (spanStyle.background != Color.Unspecified) {
                parcelHelper.writeByte(10)
                parcelHelper.parcel.writeLong(spanStyle.background.value.toLong())
            }
            spanStyle.textDecoration?.let {
                parcelHelper.writeByte(11)
                parcelHelper.parcel.writeInt(it.mask)
            }
            spanStyle.shadow?.let {
                parcelHelper.writeByte(12)
                parcelHelper.parcel.writeLong(it.color.value.toLong())
                parcelHelper.writeFloat(it.offset.x)
                parcelHelper.writeFloat(it.offset.y)
                parcelHelper.writeFloat(it.blurRadius)
            }

            // The marshalled bytes of this span's parcel become the annotation value, keyed by the
            // SpanStyle class name.
            val base64String = Base64.encodeToString(
                parcelHelper.parcel.marshall(),
                Base64.DEFAULT
            )
            val annotation = Annotation(
                "androidx.compose.text.SpanStyle",
                base64String
            )

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the annotation from growing when text is inserted at
            // either edge of the range.
            spannable.setSpan(annotation, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannable
    } else {
        text
    }

    // The label is fixed. The styled spans travel inside the CharSequence, so readers that ignore
    // spans still get the plain text.
    val clipData = ClipData.newPlainText(
        "plain text",
        output
    )
    return ClipEntry(clipData)
}
