package app.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import io.ktor.http.content.OutgoingContent
import io.ktor.server.engine.BaseApplicationResponse
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.categories.CategoryPanel
import app.epg.PlaylistActions
import app.epg.PlaylistInfo
import app.epg.PlaylistInfoContent
import app.guide.ProgrammeCard
import app.keypad.KeypadContent
import app.search.SearchViewModel
import app.thumbnail.OverlayLayout
import app.thumbnail.PlaybackMode
import app.thumbnail.SectionShimmer
import app.thumbnail.ShimmerPlaceholder
import app.thumbnail.ThumbnailCache
import app.thumbnail.ThumbnailExtractor
import app.ui.home.IconsArrowBack
import app.widgets.updateButtonContent

// Merged two-argument lambdas; [kind] selects which body runs.
class ScreenComposeLambda(
    private val kind: Int,
    private val slot0: Any?,
    private val slot1: Any?,
    private val slot2: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores viewModel in slot1 and modifier in slot2, the reverse of the parameter order; kind 9
     * reads them back from those same slots.
     */
    constructor(onChange: (String) -> Unit, modifier: Modifier, viewModel: SearchViewModel, unused: Int) :
        this(9, onChange, viewModel, modifier)

    /**
     * The bitmap goes into slot2 and may be null, in which case kind 1 draws no image.
     */
    constructor(version: String, bitmap: Bitmap?, onUpdate: () -> Unit) :
        this(1, version, onUpdate, bitmap)

    /**
     * secondaryAction is stored in slot0 and primaryAction in slot1; kind 5 passes slot1 first, so
     * PlaylistActions still receives primary, secondary and tertiary in parameter order.
     */
    constructor(primaryAction: () -> Unit, secondaryAction: () -> Unit, tertiaryAction: () -> Unit, unused: Int) :
        this(5, secondaryAction, primaryAction, tertiaryAction)

    /**
     * Drops the leading Int and keeps kind and slots as given.
     */
    constructor(unused: Int, kind: Int, slot0: Any?, slot1: Any?, slot2: Any?) :
        this(kind, slot0, slot1, slot2)

    /**
     * Composable branches never read p2; each forwarding branch passes its own constant through
     * updateChangedFlags instead.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            7 -> OverlayLayout(
                slot0 as ComposableLambda,
                slot1 as ComposableLambda,
                slot2 as (Composer, Int) -> Unit,
                p1 as Composer,
                updateChangedFlags(3511)
            )
            1 -> {
                val version = slot0 as String
                val onUpdate = slot1 as () -> Unit
                val bitmap = slot2 as Bitmap?
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0xFF1E1E1E), RectangleShape)
                        .padding(32.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        "Update to v$version",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The image and its white rounded frame appear only when a bitmap was
                    // supplied; the title, hint text and button render either way.
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = "Scan to update",
                            modifier = Modifier
                                .size(220.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(Color.White, RectangleShape)
                                .border(4.dp, Color.White, RoundedCornerShape(12.dp))
                        )
                    }
                    Text(
                        "Use your TV Browser, visit downloads.example to download the latest version or scan with your phone to check the latest update.",
                        color = Color(0xFF888888),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                    Button(
                        onClick = onUpdate,
                        colors = ButtonDefaults.colors(
                            containerColor = Color(0xFF333333),
                            focusedContainerColor = Color(0xFF555555)
                        ),
                        content = updateButtonContent
                    )
                }
            }
            8 -> CategoryPanel(
                slot0 as String,
                slot1 as String,
                slot2 as Modifier,
                p1 as Composer,
                updateChangedFlags(7)
            )
            // The branches are not in numeric order; any kind not listed, such as 10, falls to the
            // keypad in the else branch.
            0 -> ChannelCard(
                slot0 as Channel,
                slot1 as () -> Unit,
                slot2 as Modifier,
                p1 as Composer,
                updateChangedFlags(1)
            )
            5 -> PlaylistActions(
                slot1 as () -> Unit,
                slot0 as () -> Unit,
                slot2 as () -> Unit,
                p1 as Composer,
                updateChangedFlags(439)
            )
            4 -> PlaylistInfoContent(
                slot0 as PlaylistInfo,
                slot1 as () -> Unit,
                slot2 as () -> Unit,
                p1 as Composer,
                updateChangedFlags(385)
            )
            6 -> {
                val thumbnailExtractor = slot0 as ThumbnailExtractor
                val thumbnailCache = slot1 as ThumbnailCache
                val player = slot2 as Player
                // Five thumbnails are centred on the anchor: halfVisible is 5 / 2 = 2, so offsets
                // run from -2 to 2 and the result always has five entries, whatever the anchor.
                val thumbnailCount = 5
                val halfVisible = thumbnailCount / 2
                if (thumbnailExtractor.mode == PlaybackMode.THUMBNAIL_BROWSE) {
                    val anchor = thumbnailExtractor.position.intValue
                    val posMs = thumbnailCache.timestamps
                    // With anchor 1 and three timestamps, idx -1 gives (0, null), idx 0 to 2 give
                    // each stored timestamp with its cache entry, and idx 3 gives the end
                    // timestamp with null.
                    val thumbnails = (-halfVisible..halfVisible).map { offset ->
                        val idx = anchor + offset
                        // When timestamps is empty, every entry gets 0 even for idx >= 0, because
                        // the end-timestamp case needs a non-empty list.
                        if (idx >= 0 && idx < posMs.size) {
                            val timestamp = posMs[idx]
                            timestamp to thumbnailCache.cache[timestamp]
                        } else {
                            // Past the end uses the cache's end timestamp, before the start uses zero
                            (if (posMs.isNotEmpty() && idx >= 0) thumbnailCache.endTimestamp else 0L) to null
                        }
                    }
                    // The player's duration is read in milliseconds and converted to a Duration
                    // for the strip.
                    ShimmerPlaceholder(thumbnails, player.duration.toDuration(DurationUnit.MILLISECONDS), null)
                } else {
                    // Outside THUMBNAIL_BROWSE mode only the extractor is passed on; the cache and
                    // player go unused.
                    SectionShimmer(thumbnailExtractor)
                }
            }
            9 -> IconsArrowBack(
                slot0 as (String) -> Unit,
                slot2 as Modifier,
                slot1 as SearchViewModel,
                p1 as Composer,
                updateChangedFlags(1)
            )
            // This is the only branch that reads p2 and returns a value, and here p1 is a String
            // rather than a Composer.
            3 -> return BaseApplicationResponse.b(
                slot0 as Ref.BooleanRef,
                slot1 as OutgoingContent,
                slot2 as BaseApplicationResponse,
                p1 as String,
                p2 as List<*>
            )
            2 -> {
                val channel = slot0 as Channel
                val nowPlaying = slot1 as MutableState<Programme?>
                val nextProg = slot2 as State<Programme?>
                Column(modifier = Modifier.padding(24.dp)) {
                    Text(
                        channel.title,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // now is read once and drives both the NOW card and the fallback check below.
                    val now = nowPlaying.value
                    if (now != null) {
                        ProgrammeCard("NOW", now, true)
                    }
                    // The gap between cards is added only when both programmes exist, so a single
                    // card gets no extra spacing.
                    if (nowPlaying.value != null && nextProg.value != null) {
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                    val next = nextProg.value
                    if (next != null) {
                        ProgrammeCard("NEXT", next, false)
                    }
                    // The fallback text appears only when neither programme is known; one present
                    // programme is enough to suppress it.
                    if (now == null && next == null) {
                        Text(
                            "No programme information available",
                            color = Color.White.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
            else -> KeypadContent(
                slot0 as String,
                slot1 as () -> Unit,
                slot2 as Modifier,
                p1 as Composer,
                updateChangedFlags(49)
            )
        }
        // Kind 3 returns before this point; all other kinds end here with Unit, including the
        // keypad fallback.
        return Unit
    }
}
