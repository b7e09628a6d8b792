/*
 * Builds the TV-style composables for browsing channels: a colored rating badge with a star icon,
 * a pulsing live badge, a channel card that widens into a detail layout while focused, and a
 * smaller thumbnail card. ChannelCard reuses RatingBadge for its metadata rows, and RatingBadge
 * draws its star from a vector that is built once and then kept in a file-level cache. Standalone
 * helpers follow: a formatted log call, removal of SQLite triggers by name prefix, a
 * nanosecond-to-text formatter, and theme attribute lookups on a Context.
 */
package app.ui2

import android.content.Context
import android.util.TypedValue
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import app.theme.ColorPalette
import com.m3u.data.database.model.Channel
import racra.compose.smooth_corner_rect_library.AbsoluteSmoothCornerShape

/**
 * Cache for the star vector: null until the first ComposeStar call builds it, then reused by every
 * later badge instead of rebuilding the path.
 */
private var starIcon: ImageVector? = null

@Composable
fun RatingBadge(rating: Float, modifier: Modifier = Modifier) {
    Row(modifier = modifier.wrapContentSize(), verticalAlignment = Alignment.CenterVertically) {
        // Picks the color by threshold, checked top down. For example, 7.5 gives RatingHigh, 6.9
        // gives RatingMedium and 5.99 gives RatingLow.
        val color = when {
            rating >= 7.5f -> ColorPalette.RatingHigh
            rating >= 6.0f -> ColorPalette.RatingMedium
            else -> ColorPalette.RatingLow
        }
        ComposeStar(color)
        Spacer(Modifier.width(3.dp))
        Text(
            text = String.format("%.1f", rating),
            color = color,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

@Composable
private fun ComposeStar(color: Color) {
    // Uses the cached vector if present; otherwise it builds it, stores it through also, and uses
    // it. The black fill is replaced by the tint, so each caller's color still applies.
    Icon(
        imageVector = starIcon ?: ImageVector.Builder(
            name = "Rounded.Star",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // A closed 24-unit rounded star path. Its points come from the viewport coordinates
            // and are not derived from anything else.
            path(fill = SolidColor(Color.Black)) {
                moveTo(12f, 17.27f)
                lineToRelative(4.15f, 2.51f)
                curveToRelative(0.76f, 0.46f, 1.69f, -0.22f, 1.49f, -1.08f)
                lineToRelative(-1.1f, -4.72f)
                lineToRelative(3.67f, -3.18f)
                curveToRelative(0.67f, -0.58f, 0.31f, -1.68f, -0.57f, -1.75f)
                lineToRelative(-4.83f, -0.41f)
                lineToRelative(-1.89f, -4.46f)
                curveToRelative(-0.34f, -0.81f, -1.5f, -0.81f, -1.84f, 0.0f)
                lineTo(9.19f, 8.63f)
                lineTo(4.36f, 9.04f)
                curveToRelative(-0.88f, 0.07f, -1.24f, 1.17f, -0.57f, 1.75f)
                lineToRelative(3.67f, 3.18f)
                lineToRelative(-1.1f, 4.72f)
                curveToRelative(-0.2f, 0.86f, 0.73f, 1.54f, 1.49f, 1.08f)
                lineTo(12f, 17.27f)
                close()
            }
        }.build().also { starIcon = it },
        contentDescription = null,
        tint = color,
        modifier = Modifier.size(14.dp)
    )
}

@Composable
fun LiveBadge(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "livePulse")
    // Alpha fades linearly from 1.0 to 0.3 over 800 ms, then reverses, so one full pulse takes 1.6
    // s and repeats for as long as the badge is composed.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing), repeatMode = RepeatMode.Reverse),
        label = "livePulseAlpha"
    )
    Box(
        modifier = modifier
            .background(
                Color.Black.copy(alpha = 0.7f),
                AbsoluteSmoothCornerShape(4.dp, 65, 4.dp, 65, 4.dp, 65, 4.dp, 65)
            )
            .padding(horizontal = 6.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The dot alone takes the animated alpha, so the LIVE text and the dark background
            // stay fully opaque.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .alpha(alpha)
                    .background(Color.Red, CircleShape)
            )
            Spacer(Modifier.width(4.dp))
            Text(text = "LIVE", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

@Composable
fun ChannelCard(
    channel: Channel,
    title: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Float = CardDimensions.Width,
    height: Float = CardDimensions.AspectRatio,
    rating: Float? = null,
    episodeCount: Int? = null,
    subtitle: String? = null,
    focused: Boolean = false,
    supportingText: String? = null,
    categoryText: String? = null,
    tags: List<String> = emptyList(),
) {
    val focusRequester = remember { FocusRequester() }
    val shape = AbsoluteSmoothCornerShape(8.dp, 60, 8.dp, 60, 8.dp, 60, 8.dp, 60)
    // Driven by onFocusChanged on the outer Column. It uses hasFocus, so it is true while the Card
    // inside it holds focus.
    var isFocused by remember { mutableStateOf(false) }

    // The card only widens into the detail layout while focused and when there is detail text to show.
    val expanded = isFocused && (supportingText != null || categoryText != null)
    // The expanded width comes from CardDimensions.Width, not the width parameter, so a caller's
    // custom width is ignored once expanded.
    val expandedWidth = CardDimensions.Width * 2.4f
    // The height parameter is really an aspect ratio, width divided by height. Expanding switches
    // it to 16:9.
    val ratio = if (expanded) 16f / 9f else height

    Column(
        modifier = modifier
            .width(if (!expanded) width.dp else expandedWidth.dp)
            .onFocusChanged { isFocused = it.hasFocus }
    ) {
        // A smaller focus scale is used when expanded (1.02 instead of 1.05), because the card is
        // already 2.4 times wider.
        Card(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio)
                .focusRequester(focusRequester),
            shape = CardDefaults.shape(shape = shape),
            scale = CardDefaults.scale(scale = 1.0f, focusedScale = if (expanded) 1.02f else 1.05f),
            border = CardDefaults.border(
                focusedBorder = Border(
                    BorderStroke(3.dp, Color.White),
                    shape = shape
                )
            ),
            colors = CardDefaults.colors(
                containerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent
            )
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = title ?: channel.title,
                    fontSize = 13.sp
                )
                // The subtitle shows in both the compact and the expanded state whenever it is
                // non-empty. The supporting text below it shows only when expanded.
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        text = subtitle,
                        fontSize = 11.sp
                    )
                }
                if (expanded && !supportingText.isNullOrEmpty()) {
                    Text(
                        text = supportingText,
                        fontSize = 11.sp
                    )
                }
            }
        }
        if (expanded) {
            Spacer(Modifier.height(6.dp))
            // Builds at most three parts. "Series" takes precedence over "Movie", only the first
            // tag is used, and the episode count appears as a bare number. For example, a series
            // with tags [Drama, Crime] and 10 episodes gives "Series · Drama · 10".
            val meta = buildList {
                if (ChannelClassifier.isSeries(channel)) add("Series")
                else if (ChannelClassifier.isMovie(channel)) add("Movie")
                if (tags.isNotEmpty()) add(tags.first())
                if (episodeCount != null) add("$episodeCount")
            }
            if (meta.isNotEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = meta.joinToString(" · "),
                        fontSize = 12.sp,
                        color = Color(0xFF999999),
                        fontWeight = FontWeight.Normal,
                        maxLines = 1
                    )
                    // The rating sits inside the metadata row, so in the expanded layout it shows
                    // only when meta is non-empty and the rating is above zero.
                    if (rating != null && rating > 0f) {
                        Spacer(modifier = Modifier.width(10.dp))
                        RatingBadge(rating)
                    }
                }
            }
            if (categoryText != null && !categoryText.isBlank()) {
                Text(
                    text = categoryText,
                    modifier = Modifier.padding(top = 2.dp),
                    fontSize = 11.sp,
                    color = Color(0xFF888888),
                    fontWeight = FontWeight.Light,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        } else if (focused && !ChannelClassifier.isLive(channel)) {
            Spacer(Modifier.height(6.dp))
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = channel.title,
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(Modifier.height(3.dp))
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    if (episodeCount != null) {
                        Text(
                            text = episodeCount.toString(),
                            color = Color(0xFF999999),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Light
                        )
                    }
                    if (rating != null && rating > 0f) {
                        // The spacer is added only when an episode count precedes the rating, so a
                        // rating on its own starts flush left.
                        if (episodeCount != null) {
                            Spacer(Modifier.width(8.dp))
                        }
                        RatingBadge(rating)
                    }
                }
            }
        }
    }
}

@Composable
fun ChannelThumbnailCard(
    channel: Channel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Float = 132.0f,
    height: Float = 16f / 9f,
) {
    val focusRequester = remember { FocusRequester() }
    val shape = AbsoluteSmoothCornerShape(10.dp, 60, 10.dp, 60, 10.dp, 60, 10.dp, 60)
    // The aspect ratio is taken from height. With the defaults, 132 dp wide at 16:9 gives 74.25 dp
    // tall.
    Card(
        onClick = onClick,
        modifier = modifier
            .width(width.dp)
            .aspectRatio(height)
            .focusRequester(focusRequester),
        shape = CardDefaults.shape(shape = shape),
        scale = CardDefaults.scale(scale = 1.0f, focusedScale = 1.08f),
        border = CardDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, Color.White), shape = shape)
        )
    ) {
        Text(text = channel.title, fontSize = 13.sp)
    }
}

fun yf.a_2.logFormatted(logger: yf.b_2, tag: String) {
    // Sends one line to fine on yf.c_2.i. The line joins logger.b, the tag left-justified and
    // padded to 22 characters, and the receiver's a. A tag longer than 22 characters is not cut.
    yf.c_2.i.fine("${logger.b} ${String.format("%-22s", tag)}: $a")
}

/**
 * Reads every trigger name first and only then drops the matching ones. This lets the query over
 * sqlite_master finish and close before the schema changes. Triggers without the prefix are kept.
 */
fun dropFtsSyncTriggers(db: SQLiteConnection) {
    val triggers = mutableListOf<String>()
    db.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
        while (cursor.step()) {
            triggers.add(cursor.getText(0))
        }
    }
    for (trigger in triggers) {
        if (trigger.startsWith("room_fts_content_sync_")) {
            // IF EXISTS lets the loop run without failing if a listed trigger is already gone.
            db.execSQL("DROP TRIGGER IF EXISTS $trigger")
        }
    }
}

/**
 * Treats the receiver as nanoseconds and picks µs, ms or s. Each unit string is three characters,
 * so " s " keeps a trailing space.
 */
fun Long.formatedString(): String {
    // Adds or subtracts half a unit before Kotlin's truncating division, which rounds half away
    // from zero. For example, 1_234_567 gives (1_234_567 + 500_000) / 1_000_000 = 1 ms, and -1_500
    // gives (-1_500 - 500) / 1_000 = -2 µs.
    val (value, unit) = when {
        this <= -999_500_000L -> (this - 500_000_000) / 1_000_000_000 to " s "
        this <= -999_500L -> (this - 500_000) / 1_000_000 to " ms"
        this <= 0L -> (this - 500) / 1_000 to " µs"
        // The cutoffs are at 999_500, not 1_000_000, so a value that would round up to 1000 moves
        // to the next unit. For example, 999_499 gives 999 µs, and 999_500 gives 1 ms.
        this < 999_500L -> (this + 500) / 1_000 to " µs"
        this < 999_500_000L -> (this + 500_000) / 1_000_000 to " ms"
        else -> (this + 500_000_000) / 1_000_000_000 to " s "
    }
    // Right-justifies to at least six characters, so "1 ms" becomes "  1 ms". Negative three-digit
    // values produce seven characters, because %6s pads but never truncates.
    return String.format("%6s", "$value$unit")
}

fun Context.resolveThemeValue(id: Int): TypedValue? {
    val tv = TypedValue()
    // With resolveRefs set to true, a reference to another resource is followed to its final
    // value. The method returns null only when the theme does not define the attribute.
    if (theme.resolveAttribute(id, tv, true)) return tv
    return null
}

fun Context.resolveThemeBoolean(id: Int, default: Boolean): Boolean {
    val tv = resolveThemeValue(id)
    // Falls back to the default both when the attribute is missing and when it resolves to a type
    // other than boolean. Any non-zero data counts as true.
    return if (tv == null || tv.type != TypedValue.TYPE_INT_BOOLEAN) default else tv.data != 0
}

/**
 * Never actually returns null, despite the nullable type. A missing attribute throws instead, and
 * the message names the attribute through getResourceName.
 */
fun Context.resolveThemeValueOrThrow(id: Int, caller: String): TypedValue? {
    val tv = resolveThemeValue(id)
    if (tv != null) return tv
    throw IllegalArgumentException(
        "$caller requires a value for the ${resources.getResourceName(id)} attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant)."
    )
}
