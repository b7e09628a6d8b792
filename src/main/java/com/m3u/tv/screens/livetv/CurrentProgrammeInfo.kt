package com.m3u.tv.screens.livetv

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.tv.material3.Button
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.ui.channel.TrackInfo
import com.m3u.business.channel.ChannelViewModel
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import com.m3u.tv.ui.component.TrackSelectionDialog
import java.util.Date

/**
 * The bar at the bottom of the player: the channel, its programme now and next, and the
 * favourite, audio/subtitle and hide buttons.
 */
@Composable
fun CurrentProgrammeInfo(
    channel: Channel,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    model: ChannelViewModel = hiltViewModel()
) {
    val programme by model.programme.collectAsStateWithLifecycle()
    val nextProgramme by model.nextProgramme.collectAsStateWithLifecycle()
    val isFavourite by model.isFavourite.collectAsStateWithLifecycle()
    val availableTracks by model.availableTracks.collectAsStateWithLifecycle()
    val selectedFormats by model.selectedFormats.collectAsStateWithLifecycle()
    var showTracks by remember { mutableStateOf(false) }

    val audioFormats = availableTracks[C.TRACK_TYPE_AUDIO].orEmpty()
    val subtitleFormats = availableTracks[C.TRACK_TYPE_TEXT].orEmpty()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.7f))
            .padding(horizontal = 48.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(text = channel.title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        ProgrammeLine("Now", programme)
        ProgrammeLine("Next", nextProgramme)
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Button(onClick = { model.toggleFavourite() }) {
                Icon(
                    imageVector = if (isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = null
                )
                Text(text = if (isFavourite) "Favourite" else "Add to favourites", modifier = Modifier.padding(start = 8.dp))
            }
            if (audioFormats.isNotEmpty() || subtitleFormats.isNotEmpty()) {
                Button(onClick = { showTracks = true }) {
                    Text("Audio & Subtitles")
                }
            }
            Button(onClick = onDismiss) {
                Text("Hide")
            }
        }
    }

    if (showTracks) {
        val audioTracks = audioFormats.mapIndexed { index, format -> format.toTrackInfo(index) }
        val subtitleTracks = subtitleFormats.mapIndexed { index, format -> format.toTrackInfo(index) }
        TrackSelectionDialog(
            audioTracks = audioTracks,
            subtitleTracks = subtitleTracks,
            audioTrack = selectedFormats[C.TRACK_TYPE_AUDIO]?.let { selected ->
                audioTracks.getOrNull(audioFormats.indexOfFirst { it.id == selected.id })
            },
            subtitleTrack = selectedFormats[C.TRACK_TYPE_TEXT]?.let { selected ->
                subtitleTracks.getOrNull(subtitleFormats.indexOfFirst { it.id == selected.id })
            },
            onAudioTrackSelected = { track ->
                audioFormats.getOrNull(audioTracks.indexOf(track))?.let {
                    model.selectTrack(C.TRACK_TYPE_AUDIO, it)
                }
                showTracks = false
            },
            onSubtitleTrackSelected = { track ->
                if (track == null) {
                    model.disableSubtitles()
                } else {
                    subtitleFormats.getOrNull(subtitleTracks.indexOf(track))?.let {
                        model.selectTrack(C.TRACK_TYPE_TEXT, it)
                    }
                }
                showTracks = false
            },
            onDismiss = { showTracks = false }
        )
    }
}

@Composable
private fun ProgrammeLine(label: String, programme: Programme?) {
    if (programme == null) return
    val context = LocalContext.current
    val timeFormat = remember(context) { DateFormat.getTimeFormat(context) }
    Text(
        text = "$label  ${timeFormat.format(Date(programme.start))} - ${timeFormat.format(Date(programme.end))}  ${programme.title}",
        color = Color.White.copy(alpha = 0.8f),
        fontSize = 14.sp,
        maxLines = 1
    )
}

/**
 * A track as the dialog lists it: its language, or its position when it has none.
 */
private fun Format.toTrackInfo(index: Int): TrackInfo = TrackInfo(
    id = id ?: index.toString(),
    language = language.orEmpty(),
    label = label ?: language?.takeIf { it.isNotBlank() && it != "und" } ?: "Track ${index + 1}",
    codec = codecs
)
