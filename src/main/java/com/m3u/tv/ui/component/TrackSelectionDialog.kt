/*
 * Shows a modal dialog for picking an audio track and a subtitle track from lists the caller
 * supplies. TrackSelectionDialog keeps only which tab is showing. The chosen tracks stay with the
 * caller, who passes them in and is told of each pick through the two callbacks. Each tab hands
 * its list to TrackList, which shows either an empty message or a lazy column of TrackItem rows;
 * each row compares its id with the selected track to decide its highlight. The subtitle tab puts
 * a synthetic "None" entry first and turns a pick of it into a null selection.
 */
package com.m3u.tv.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface as TvSurface
import app.ui.channel.TrackInfo
import com.m3u.tv.ui.theme.AppColors

/**
 * Pass the current selections in so rows can be highlighted, and update them in the callbacks,
 * because the dialog keeps no record of picks. Picking a row does not call onDismiss here; closing
 * comes only through the Dialog's dismiss request, such as the back key or a touch outside.
 */
@Composable
fun TrackSelectionDialog(
    audioTracks: List<TrackInfo>,
    subtitleTracks: List<TrackInfo>,
    audioTrack: TrackInfo?,
    subtitleTrack: TrackInfo?,
    onAudioTrackSelected: (TrackInfo) -> Unit,
    onSubtitleTrackSelected: (TrackInfo?) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The tab index lives in remember, so it survives recompositions but starts again at 0 each
    // time the dialog enters composition.
    var activeTab by remember { mutableIntStateOf(0) } // 0 = Audio, 1 = Subtitles

    Dialog(onDismissRequest = onDismiss) {
        // The caller's modifier comes first in the chain, and the fixed 420 by 400 dp size is
        // added after it.
        Surface(
            modifier = modifier
                .width(420.dp)
                .height(400.dp),
            shape = RoundedCornerShape(16.dp),
            color = Color(0xFF1A1A1A)
        ) {
            // The gradient runs from the surface colour to a slightly darker one. The 24 dp
            // padding comes after the background, so the gradient fills the whole card and the
            // content sits inset within it.
            Column(
                modifier = Modifier
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFF1A1A1A),
                                Color(0xFF141414)
                            )
                        )
                    )
                    .padding(24.dp)
            ) {
                // The title depends on which lists are filled: both give "Audio & Subtitles" and
                // audio alone gives "Audio Tracks". Everything else falls to "Subtitles",
                // including the case where both lists are empty.
                Text(
                    text = when {
                        audioTracks.isNotEmpty() && subtitleTracks.isNotEmpty() -> "Audio & Subtitles"
                        audioTracks.isNotEmpty() -> "Audio Tracks"
                        else -> "Subtitles"
                    },
                    color = AppColors.white,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Tab selector if both exist
                if (audioTracks.isNotEmpty() && subtitleTracks.isNotEmpty()) {
                    // There are two equal-width tab buttons, and each click only sets activeTab.
                    // The active one is red whether focused or not, so the current tab stays
                    // visible while focus moves elsewhere.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // This is the audio tab; a red container and bold text mark it active when
                        // activeTab is 0. Focus adds a half-transparent white border and a 3
                        // percent scale-up.
                        TvSurface(
                            onClick = { activeTab = 0 },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            shape = ClickableSurfaceDefaults.shape(
                                shape = RoundedCornerShape(8.dp)
                            ),
                            colors = ClickableSurfaceDefaults.colors(
                                containerColor = if (activeTab == 0) AppColors.red else AppColors.cardBackground,
                                contentColor = AppColors.white,
                                focusedContainerColor = if (activeTab == 0) AppColors.red else AppColors.mediumGray,
                                focusedContentColor = AppColors.white
                            ),
                            border = ClickableSurfaceDefaults.border(
                                focusedBorder = Border(
                                    border = BorderStroke(2.dp, AppColors.white.copy(alpha = 0.5f)),
                                    shape = RoundedCornerShape(8.dp)
                                )
                            ),
                            scale = ClickableSurfaceDefaults.scale(
                                focusedScale = 1.03f
                            )
                        ) {
                             Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) { Text("Audio",
                                color = AppColors.white,
                                fontSize = 18.sp,
                                fontWeight = if (activeTab == 0) FontWeight.Bold else FontWeight.SemiBold)
                            }
                        }
                        // The subtitles tab mirrors the audio tab, keyed on activeTab being 1.
                        TvSurface(
                            onClick = { activeTab = 1 },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            shape = ClickableSurfaceDefaults.shape(
                                shape = RoundedCornerShape(8.dp)
                            ),
                            colors = ClickableSurfaceDefaults.colors(
                                containerColor = if (activeTab == 1) AppColors.red else AppColors.cardBackground,
                                contentColor = AppColors.white,
                                focusedContainerColor = if (activeTab == 1) AppColors.red else AppColors.mediumGray,
                                focusedContentColor = AppColors.white
                            ),
                            border = ClickableSurfaceDefaults.border(
                                focusedBorder = Border(
                                    border = BorderStroke(2.dp, AppColors.white.copy(alpha = 0.5f)),
                                    shape = RoundedCornerShape(8.dp)
                                )
                            ),
                            scale = ClickableSurfaceDefaults.scale(
                                focusedScale = 1.03f
                            )
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text("Subtitles",
                                    color = AppColors.white,
                                    fontSize = 18.sp,
                                    fontWeight = if (activeTab == 1) FontWeight.Bold else FontWeight.SemiBold)
                            }
                        }
                    }
                    // This spacer exists only in the branch where both lists are filled; the
                    // single-type layout goes straight from the title to the list.
                    Spacer(modifier = Modifier.height(16.dp))
                } else {
                    // If there's only one type, keep it active
                    if (subtitleTracks.isNotEmpty()) {
                        // This write happens during composition, not in a handler. With only
                        // subtitles present the tab is forced to 1 on every recomposition, so the
                        // subtitle list shows without a tab row. With only audio the tab is set
                        // to 0; with neither list filled, activeTab is left as it is, and tab 0
                        // falls through to "No tracks available".
                        activeTab = 1
                    } else if (audioTracks.isNotEmpty()) {
                        // If the lists change while the dialog is open, for example from subtitles
                        // only to audio only, this resets a stale tab 1 back to 0.
                        activeTab = 0
                    }
                }

                // Content
                when (activeTab) {
                    0 -> {
                        // The audio tab passes the selection and callback through unchanged. An
                        // empty audio list, which includes the case where both lists are empty,
                        // shows "No tracks available".
                        TrackList(
                            tracks = audioTracks,
                            selectedTrack = audioTrack,
                            onTrackSelected = onAudioTrackSelected,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    1 -> {
                        // The synthetic entry with id "none" goes first, so the subtitle list is
                        // never empty and always offers a way to turn subtitles off. For example,
                        // two subtitle tracks give three rows, with "None" on top.
                        val subtitleOptions = listOf(TrackInfo("none", "None", "Off", null)) + subtitleTracks
                        // The id check turns a pick of the synthetic row into null for the caller,
                        // while real tracks pass through as they are. Because highlighting
                        // compares ids, a subtitleTrack whose id matches no row leaves every row
                        // unchecked.
                        TrackList(
                            tracks = subtitleOptions,
                            selectedTrack = subtitleTrack ?: subtitleOptions.first(), // "None" is selected if null
                            onTrackSelected = { track ->
                                if (track.id == "none") onSubtitleTrackSelected(null)
                                else onSubtitleTrackSelected(track)
                            },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows tracks as a focusable lazy list, or a centred message when the list is empty. The
 * modifier, a weight from the dialog column at both call sites, goes to whichever is shown, so it
 * fills the remaining height below the title and tabs.
 */
@Composable
private fun TrackList(
    tracks: List<TrackInfo>,
    selectedTrack: TrackInfo?,
    onTrackSelected: (TrackInfo) -> Unit,
    modifier: Modifier = Modifier
) {
    if (tracks.isEmpty()) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "No tracks available",
                color = AppColors.textGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    } else {
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Track ids serve as lazy-list keys, so they must be unique within one list. A row is
            // marked selected when its id equals selectedTrack's id, and a null selectedTrack
            // marks no row.
            items(tracks, key = { it.id }) { track ->
                TrackItem(
                    track = track,
                    isSelected = track.id == selectedTrack?.id,
                    onClick = { onTrackSelected(track) }
                )
            }
        }
    }
}

/**
 * Draws one clickable row with the label, an optional codec line and a check mark when selected.
 * Red tints and a red border mark selection, while a brighter white border and a 4 percent
 * scale-up mark focus.
 */
@Composable
private fun TrackItem(
    track: TrackInfo,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // One shape instance is shared by the surface, its resting border and its focused border, so
    // all their corners line up.
    val roundedCornerShape = RoundedCornerShape(10.dp)

    // Selected rows keep a faint red fill at rest (15 percent alpha) and a stronger one under
    // focus (30 percent). Unselected rows use a half-transparent card colour at rest and medium
    // gray when focused. The resting border is 2 dp red at 40 percent when selected; otherwise it
    // is a transparent 1 dp border that shows no colour.
    TvSurface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = ClickableSurfaceDefaults.shape(
            shape = roundedCornerShape
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) AppColors.red.copy(alpha = 0.15f) else AppColors.cardBackground.copy(alpha = 0.5f),
            contentColor = AppColors.white,
            focusedContainerColor = if (isSelected) AppColors.red.copy(alpha = 0.3f) else AppColors.mediumGray,
            focusedContentColor = AppColors.white
        ),
        scale = ClickableSurfaceDefaults.scale(scale = 1.0f, focusedScale = 1.04f),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(
                    width = if (isSelected) 2.dp else 1.dp,
                    color = if (isSelected) AppColors.red.copy(alpha = 0.4f) else Color.Transparent
                ),
                shape = roundedCornerShape
            ),
            focusedBorder = Border(
                border = BorderStroke(2.5.dp, AppColors.white.copy(alpha = 0.6f)),
                shape = roundedCornerShape
            )
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted column takes all the width the check icon leaves, because the Row
            // measures the unweighted icon first. Long labels therefore get less room before the
            // icon would be pushed out.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = track.label,
                    color = AppColors.white,
                    fontSize = 17.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold
                )
                // The codec line and its 4 dp spacer appear only when codec is non-null. Rows
                // without one show just the label, centred vertically in the 56 dp row.
                track.codec?.let { codec ->
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = codec,
                        color = AppColors.textGray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }

            // Apart from colour and text weight, the check icon is the only cue of selection; its
            // 16 dp start padding keeps it clear of the label.
            if (isSelected) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Selected",
                    modifier = Modifier.padding(start = 16.dp),
                    tint = AppColors.red
                )
            }
        }
    }
}
