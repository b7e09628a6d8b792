/*
 * Renders a TV detail screen for one channel with Compose for TV, combining the channel's own
 * fields with optional poster, backdrop, year, rating and overview strings passed in by the
 * caller. All state is hoisted: the favorite flag, the reaction value, the related channels and
 * their cover overrides arrive as parameters, and every user action leaves through a callback, so
 * nothing on screen changes until the caller recomposes with new values. The layout stacks a
 * blurred backdrop under one vertically scrolling column holding header buttons, poster and
 * metadata, a reaction row, source details and a row of related items. reactionButton draws the
 * toggle-style buttons of the reaction row, and parseQuality turns the channel title into a
 * resolution badge.
 */
package app.channel.detail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.tabs.ThemeColors
import coil3.compose.AsyncImage
import com.m3u.data.database.model.Channel

/**
 * A selected button uses the same container and content colors as the focused state, so it reads
 * as chosen even after focus moves away, while an unselected one sits on a translucent
 * SurfaceVariant. The icon has no content description, so the label text is the only name the
 * button carries, and the click is passed straight through to the caller.
 */
@Composable
fun reactionButton(
    icon    : ImageVector,
    label   : String,
    selected: Boolean,
    onClick : () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick        = onClick,
        modifier       = modifier,
        scale          = ButtonDefaults.scale(focusedScale = 1.1f),
        shape          = ButtonDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors         = ButtonDefaults.colors(
            containerColor        = if (selected) ThemeColors.Foreground else ThemeColors.SurfaceVariant.copy(alpha = 0.8f),
            contentColor          = if (selected) ThemeColors.Background else ThemeColors.Foreground,
            focusedContainerColor = ThemeColors.Foreground,
            focusedContentColor   = ThemeColors.Background,
        ),
        border         = ButtonDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(3.dp, ThemeColors.Foreground),
                shape  = RoundedCornerShape(8.dp),
            )
        ),
        contentPadding = PaddingValues(24.dp, 12.dp, 24.dp, 12.dp),
    ) {
        Icon(
            imageVector        = icon,
            contentDescription = null,
            modifier           = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = label)
    }
}

/**
 * The reaction parameter is read as 2 for Love, 1 for Like, -1 for Don't Like and any other value
 * as no reaction. The modifier has no default, so every caller must supply one.
 */
@Composable
fun channelDetail(
    channel        : Channel,
    isFavorite     : Boolean,
    reaction       : Int,
    relatedChannels: List<Channel>,
    relatedCovers  : Map<Int, String>,
    onPlayPause    : () -> Unit,
    onFavorite     : () -> Unit,
    onReaction     : (Int) -> Unit,
    onChannelClick : (Channel) -> Unit,
    onBack         : () -> Unit,
    modifier       : Modifier,
    fanartUrl      : String?,
    tmdbPoster     : String?,
    tmdbYear       : String?,
    tmdbRating     : String?,
    tmdbOverview   : String?,
) {
    // System back is routed to onBack, the same callback as the on-screen arrow, so both exits
    // behave the same.
    BackHandler(onBack = onBack)
    val scrollState = rememberScrollState()
    val backFocusRequester = remember { FocusRequester() }
    val playFocusRequester = remember { FocusRequester() }
    // Keyed on Unit, this runs once when the screen enters composition and puts initial focus on
    // Play; it does not run again when only the channel changes.
    LaunchedEffect(Unit) {
        playFocusRequester.requestFocus()
    }
    // Scroll back to the top whenever another channel is shown
    LaunchedEffect(channel.id) {
        scrollState.scrollTo(0)
    }
    Box(modifier = modifier.fillMaxSize()) {
        // True for both null and blank, and used below together with the cover to decide whether a
        // poster slot is drawn at all.
        val posterMissing = tmdbPoster.isNullOrBlank()
        // The elvis operator falls through only on null, so the first non-null value of fanart,
        // poster and cover is chosen; the blank check on the next line then decides between the
        // blurred image and a plain background.
        val backdrop = fanartUrl ?: tmdbPoster ?: channel.cover
        if (!backdrop.isNullOrBlank()) {
            AsyncImage(
                model              = backdrop,
                contentDescription = null,
                modifier           = Modifier.fillMaxSize().blur(25.dp),
                contentScale       = ContentScale.Crop
            )
            // The 60 percent black scrim dims the blurred image so the light text drawn on top
            // stays readable.
            Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)))
        } else {
            Box(modifier = Modifier.fillMaxSize().background(ThemeColors.Background))
        }
        // Because the column scrolls, moving focus down with the D-pad to the reaction row or the
        // related row brings that child into view, and the scroll is reset to the top whenever the
        // channel id changes.
        Column(
            modifier = Modifier.fillMaxSize().focusGroup().verticalScroll(scrollState)
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 58.dp)) {
                Row(
                    modifier          = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Surface(
                        onClick  = onBack,
                        modifier = Modifier.focusRequester(backFocusRequester),
                        shape    = ClickableSurfaceDefaults.shape(shape = CircleShape),
                        colors   = ClickableSurfaceDefaults.colors(
                            containerColor        = ThemeColors.Surface,
                            focusedContainerColor = ThemeColors.Accent.copy(alpha = 0.3f),
                        ),
                    ) {
                        Icon(
                            imageVector        = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            modifier           = Modifier.padding(12.dp)
                        )
                    }
                }
                // Grouping Play and favorite lets the D-pad move between them as one unit before
                // leaving for the rows below.
                Row(
                    modifier              = Modifier.fillMaxWidth().focusGroup(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The label always reads Play; whether playback starts or pauses is decided
                    // entirely by the caller's onPlayPause.
                    Button(
                        onClick        = onPlayPause,
                        modifier       = Modifier.focusRequester(playFocusRequester),
                        scale          = ButtonDefaults.scale(focusedScale = 1.1f),
                        shape          = ButtonDefaults.shape(shape = RoundedCornerShape(8.dp)),
                        colors         = ButtonDefaults.colors(
                            containerColor        = ThemeColors.TextPrimary,
                            contentColor          = ThemeColors.Background,
                            focusedContainerColor = ThemeColors.TextPrimary,
                            focusedContentColor   = ThemeColors.Background,
                        ),
                        border         = ButtonDefaults.border(
                            focusedBorder = Border(
                                border = BorderStroke(3.dp, ThemeColors.Accent),
                                shape  = RoundedCornerShape(8.dp),
                            )
                        ),
                        contentPadding = PaddingValues(horizontal = 32.dp, vertical = 12.dp),
                    ) {
                        Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(text = "Play")
                    }
                    // Icon-only button: the filled heart shows when isFavorite is true and the
                    // outline otherwise, and the flag only changes when the caller passes a new
                    // value.
                    Button(
                        onClick        = onFavorite,
                        scale          = ButtonDefaults.scale(focusedScale = 1.1f),
                        shape          = ButtonDefaults.shape(shape = RoundedCornerShape(8.dp)),
                        colors         = ButtonDefaults.colors(
                            containerColor        = ThemeColors.Surface.copy(alpha = 0.8f),
                            contentColor          = ThemeColors.TextPrimary,
                            focusedContainerColor = ThemeColors.TextPrimary,
                            focusedContentColor   = ThemeColors.Background,
                        ),
                        border         = ButtonDefaults.border(
                            focusedBorder = Border(
                                border = BorderStroke(3.dp, ThemeColors.TextPrimary),
                                shape  = RoundedCornerShape(8.dp),
                            )
                        ),
                        contentPadding = PaddingValues(horizontal = 32.dp, vertical = 12.dp),
                    ) {
                        Icon(
                            imageVector        = if (isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                            contentDescription = null
                        )
                    }
                }
            }
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp, vertical = 32.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(32.dp)) {
                    // The poster slot appears when either the poster string or the channel cover
                    // is non-blank; otherwise the text column takes the full width.
                    if (!posterMissing || !channel.cover.isNullOrBlank()) {
                        // The poster is used when it is non-null, otherwise the cover, scaled with
                        // Fit so the whole image shows inside the fixed 200 by 300 dp frame.
                        AsyncImage(
                            model              = tmdbPoster ?: channel.cover,
                            contentDescription = channel.title,
                            modifier           = Modifier.width(200.dp).height(300.dp).clip(RoundedCornerShape(12.dp)),
                            contentScale       = ContentScale.Fit
                        )
                    }
                    // weight(1f) gives the text column whatever width remains after the fixed
                    // poster and the 32 dp gap.
                    Column(modifier = Modifier.weight(1f)) {
                        // Long titles are cut to two lines with an ellipsis so the chips and
                        // overview below keep their place.
                        Text(
                            text       = channel.title,
                            color      = ThemeColors.TextPrimary,
                            fontSize   = 36.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 44.sp,
                            overflow   = TextOverflow.Ellipsis,
                            maxLines   = 2
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment     = Alignment.CenterVertically
                        ) {
                            // The year chip is drawn only when a year string is supplied.
                            tmdbYear?.let { year ->
                                Box(
                                    modifier = Modifier
                                        .background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(6.dp))
                                        .padding(horizontal = 12.dp, vertical = 6.dp)
                                ) {
                                    Text(
                                        text       = year,
                                        color      = ThemeColors.TextPrimary,
                                        fontSize   = 15.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                }
                            }
                            // The rating chip is drawn only when a rating string is supplied; its
                            // amber tint is shared by the star icon and the text.
                            tmdbRating?.let { rating ->
                                Row(
                                    modifier              = Modifier
                                        .background(Color(0xFFFFB800).copy(alpha = 0.2f), RoundedCornerShape(6.dp))
                                        .padding(horizontal = 12.dp, vertical = 6.dp),
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment     = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        imageVector        = Icons.Default.Star,
                                        contentDescription = null,
                                        modifier           = Modifier.size(18.dp),
                                        tint               = Color(0xFFFFB800)
                                    )
                                    // A leading star and space are stripped because the icon
                                    // already shows one, so "★ 7.8" is displayed as 7.8; a rating
                                    // without that exact prefix is shown unchanged.
                                    Text(
                                        text       = rating.removePrefix("★ "),
                                        color      = Color(0xFFFFB800),
                                        fontSize   = 15.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                            // Memoized on the title so the regex runs only when the title changes;
                            // for a title containing "1080p" the badge reads FHD, and for a title
                            // with no quality token no badge is drawn.
                            val quality = remember(channel.title) { parseQuality(channel.title) }
                            if (quality != null) {
                                Box(
                                    modifier = Modifier
                                        .background(ThemeColors.Surface, RoundedCornerShape(4.dp))
                                        .padding(horizontal = 8.dp, vertical = 4.dp)
                                ) {
                                    Text(
                                        text       = quality,
                                        color      = ThemeColors.TextSecondary,
                                        fontSize   = 14.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }
                        // The spacer sits inside the let block, so no gap is left when the
                        // overview is null; long text is cut to four lines.
                        tmdbOverview?.let { overview ->
                            Spacer(modifier = Modifier.height(20.dp))
                            Text(
                                text       = overview,
                                color      = ThemeColors.TextPrimary.copy(alpha = 0.85f),
                                fontSize   = 15.sp,
                                lineHeight = 22.sp,
                                overflow   = TextOverflow.Ellipsis,
                                maxLines   = 4
                            )
                        }
                    }
                }
            }
            // The rating section sends its values back through onReaction and shows the current
            // choice through reaction alone, holding no state of its own.
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp)) {
                Text(
                    text       = "Rate this",
                    color      = ThemeColors.TextPrimary,
                    fontSize   = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier              = Modifier.focusGroup(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Choosing the current reaction again clears it
                    reactionButton(
                        icon     = Icons.Default.Favorite,
                        label    = "Love",
                        selected = reaction == 2,
                        onClick  = remember(onReaction, reaction) { { onReaction(if (reaction == 2) 0 else 2) } }
                    )
                    // Each click lambda is remembered with reaction as a key, so it is rebuilt
                    // when the reaction changes; a lambda kept from an earlier value would send
                    // the wrong toggle. With reaction at 1, pressing Like sends 0 and pressing
                    // Love sends 2.
                    reactionButton(
                        icon     = Icons.Default.ThumbUp,
                        label    = "Like",
                        selected = reaction == 1,
                        onClick  = remember(onReaction, reaction) { { onReaction(if (reaction == 1) 0 else 1) } }
                    )
                    // Don't Like maps to -1, so pressing it while reaction is -1 sends 0 and
                    // otherwise sends -1.
                    reactionButton(
                        icon     = Icons.Default.ThumbDown,
                        label    = "Don't Like",
                        selected = reaction == -1,
                        onClick  = remember(onReaction, reaction) { { onReaction(if (reaction == -1) 0 else -1) } }
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier              = Modifier.fillMaxWidth().padding(horizontal = 48.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment     = Alignment.CenterVertically
            ) {
                Text(
                    text     = "Source:",
                    color    = ThemeColors.TextSecondary,
                    fontSize = 13.sp
                )
                // Host part of the playlist URL
                Text(
                    text       = channel.playlistUrl.substringAfter("://").substringBefore("/").substringBefore(":"),
                    color      = Color(0xFF8A7677),
                    fontSize   = 13.sp,
                    fontFamily = FontFamily.Monospace,
                    maxLines   = 1,
                    overflow   = TextOverflow.Ellipsis
                )
                // The category chip is drawn only when the category is present and non-blank.
                channel.category?.takeIf { it.isNotBlank() }?.let { cat ->
                    Box(
                        modifier = Modifier
                            .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 3.dp)
                    ) {
                        Text(
                            text       = cat,
                            color      = ThemeColors.TextSecondary,
                            fontSize   = 12.sp,
                            fontWeight = FontWeight.Medium,
                            maxLines   = 1
                        )
                    }
                }
            }
            // The whole related section, heading included, is left out when there are no related
            // channels.
            if (relatedChannels.isNotEmpty()) {
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    text       = "More Movies to Watch",
                    modifier   = Modifier.padding(horizontal = 48.dp),
                    color      = ThemeColors.TextPrimary,
                    fontSize   = 24.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(20.dp))
                // focusGroup keeps horizontal D-pad movement among the related cards before focus
                // leaves the row.
                LazyRow(
                    modifier              = Modifier.focusGroup(),
                    contentPadding        = PaddingValues(horizontal = 48.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each card prefers the cover stored under the related channel's id in
                    // relatedCovers and falls back to that channel's own cover when the map has no
                    // entry; clicking hands that channel to onChannelClick.
                    items(relatedChannels) { related ->
                        Surface(
                            onClick  = { onChannelClick(related) },
                            modifier = Modifier.width(140.dp).height(210.dp)
                        ) {
                            AsyncImage(
                                model              = relatedCovers[related.id] ?: related.cover,
                                contentDescription = related.title,
                                modifier           = Modifier.fillMaxSize(),
                                contentScale       = ContentScale.Crop
                            )
                        }
                    }
                }
            }
            // Bottom spacer so the related row does not end flush against the screen edge when
            // scrolled fully down.
            Spacer(modifier = Modifier.height(48.dp))
        }
    }
}

/**
 * Returns a normalized badge of 4K, FHD, HD or SD for the leftmost quality token in the title, or
 * null when none is found. Word boundaries keep tokens inside longer words from matching, so "HDR"
 * or "Movie4K" give null, and because the leftmost match wins, "HD 4K" yields HD. Matching ignores
 * case, so "1080p" is found and later uppercased to 1080P.
 */
fun parseQuality(title: String): String? {
    val regex = Regex(
        "\\b(4K|UHD|FHD|FULLHD|FULL\\s*HD|2160[pP]|1080[pP]|720[pP]|480[pP]|360[pP]|HD|SD)\\b",
        RegexOption.IGNORE_CASE
    )
    val match = regex.find(title) ?: return null
    // Uppercasing and removing whitespace make "Full HD" become FULLHD, so each spelling variant
    // lands on one of the keys below.
    val normalized = match.value.uppercase().replace(Regex("\\s+"), "")
    // Examples traced through the mapping: 2160p and UHD become 4K, 1080p and FULLHD become FHD,
    // 720p becomes HD, and 480p or 360p become SD.
    return when (normalized) {
        "4K", "UHD", "2160P" -> "4K"
        "1080P", "FHD", "FULLHD", "FULL HD" -> "FHD"
        "720P", "HD" -> "HD"
        "480P", "360P", "SD" -> "SD"
        else -> match.value.uppercase()
    }
}
