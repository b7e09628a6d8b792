/*
 * Builds the TV track-picker UI and a few small helpers. TrackSelectionDialog opens a Dialog that
 * holds TrackSelectionDialogContent, passing the audio and subtitle lists, their selections and
 * callbacks, and a remembered tab index. TrackList shows either a centred empty-state message or a
 * lazy column of TrackItem rows. Each TrackItem is a clickable Surface whose colours, scale and
 * border change with selection and focus. The helpers cover fit or fill scaling, the user-unlocked
 * check, a saved-state error and handler registration.
 */
package app.state

import android.content.Context
import android.os.UserManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.handler.DefaultHandler
import app.handler.HandlerModule
import app.image.ScaleMode
import app.support.HandlerWrapper
import app.theme.ColorPalette
import app.ui.channel.TrackInfo
import app.ui.channel.TrackItemContent
import app.ui.channel.TrackSelectionDialogContent

@Composable
fun TrackItem(track: TrackInfo, selected: Boolean, onClick: () -> Unit) {
    // A single shape is shared by the surface and both borders, so the outlines follow the same
    // rounded corners.
    val shape = RoundedCornerShape(10.dp)
    val contentColor = ColorPalette.OnPanel
    // Focus enlarges the row to 1.04. Unfocused, a selected row draws a 2 dp accent outline and
    // any other row a transparent 1 dp one; focus switches both to a 2.5 dp outline in the content
    // colour.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(56.dp),
        shape = ClickableSurfaceDefaults.shape(shape = shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) {
                // A selected row gets an accent tint, stronger when focused (alpha 0.15 versus
                // 0.3). An unselected row uses a half-transparent panel that turns PanelFocused on
                // focus.
                ColorPalette.Accent.copy(alpha = 0.15f)
            } else {
                ColorPalette.Panel.copy(alpha = 0.5f)
            },
            contentColor = contentColor,
            focusedContainerColor = if (selected) {
                ColorPalette.Accent.copy(alpha = 0.3f)
            } else {
                ColorPalette.PanelFocused
            },
            focusedContentColor = contentColor,
        ),
        scale = ClickableSurfaceDefaults.scale(scale = 1.0f, focusedScale = 1.04f),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(
                    width = if (selected) 2.dp else 1.dp,
                    color = if (selected) ColorPalette.Accent.copy(alpha = 0.4f) else Color.Transparent,
                ),
                shape = shape,
            ),
            focusedBorder = Border(
                border = BorderStroke(width = 2.5.dp, color = contentColor.copy(alpha = 0.6f)),
                shape = shape,
            ),
        ),
    ) {
        TrackItemContent(selected, track)
    }
}

@Composable
fun TrackList(
    tracks: List<TrackInfo>,
    selected: TrackInfo?,
    onSelect: (TrackInfo) -> Unit,
    modifier: Modifier,
) {
    // An empty list shows the message centred across the full width instead of an empty
    // LazyColumn.
    if (tracks.isEmpty()) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "No tracks available",
                color = ColorPalette.TextSecondary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    } else {
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // A row counts as selected when its track equals selected, so a null selected marks no
            // row. Each click passes that row's own track to onSelect.
            items(tracks) { track ->
                TrackItem(track, track == selected) { onSelect(track) }
            }
        }
    }
}

@Composable
fun TrackSelectionDialog(
    audioTracks: List<TrackInfo>,
    subtitleTracks: List<TrackInfo>,
    selectedAudio: TrackInfo?,
    selectedSubtitle: TrackInfo?,
    onSelectAudio: (TrackInfo) -> Unit,
    onSelectSubtitle: (TrackInfo) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tab index starts at 0 and is kept across recompositions by remember. It is passed on as
    // the state object, not as its current value.
    val selectedTab = remember { mutableIntStateOf(0) }
    Dialog(onDismissRequest = onDismiss) {
        TrackSelectionDialogContent(
            audioTracks,
            subtitleTracks,
            selectedAudio,
            onSelectAudio,
            selectedSubtitle,
            onSelectSubtitle,
            selectedTab,
        )
    }
}

/**
 * 计算将源尺寸适配到目标尺寸所需的缩放比例。*/
fun computeFitScale(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    mode: ScaleMode
): Double {
    // For example, a 200x100 source in a 400x400 target gives a widthScale of 2.0 and a
    // heightScale of 4.0. FILL picks 4.0, so the target is fully covered; FIT picks 2.0, so the
    // whole source fits. A zero source side gives Infinity or NaN instead of throwing.
    val widthScale = dstWidth.toDouble() / srcWidth
    val heightScale = dstHeight.toDouble() / srcHeight

    return when (mode) {
        ScaleMode.FILL -> maxOf(widthScale, heightScale)
        ScaleMode.FIT -> minOf(widthScale, heightScale)
    }
}

// 获取用户是否已解锁。
fun Context.isUserUnlocked(): Boolean =
    getSystemService(UserManager::class.java)!!.isUserUnlocked

/** 给定键没有有效的已保存状态时抛出异常。*/
fun savedStateNotFound(field: String): Nothing {
    // The key is quoted inside the message. The Nothing return type lets callers use this call as
    // an expression, for example after ?:.
    throw IllegalArgumentException(
        "No valid saved state was found for the key" + " " +
                "'$field'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
    )
}

/**
 * Adds one DefaultHandler, wrapped in a HandlerWrapper, to the given module.
 */
fun configureHandler(module: HandlerModule) {
    module.add(HandlerWrapper(DefaultHandler()))
}
