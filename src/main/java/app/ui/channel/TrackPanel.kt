/*
 * Shows a picker for audio and subtitle tracks, switched by a tab index held in the caller's
 * MutableIntState. With mode 0 it wraps itself in a fixed 420 by 400 dp dark surface and calls
 * itself again with mode 1, which draws the content. Tab buttons appear only when both lists are
 * non-empty; otherwise the tab index is set to whichever list has entries. The chosen tab's list
 * goes to TrackPanelList, and for subtitles a None entry is placed first so subtitles can be
 * switched off.
 */
package app.ui.channel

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import app.ui.theme.ColorPalette

@Composable
private fun TrackPanel(
    mode: Int,
    audioTracks: List<TrackInfo>,
    subtitleTracks: List<TrackInfo>,
    selectedAudioTrack: TrackInfo?,
    onAudioSelect: (TrackInfo) -> Unit,
    selectedSubtitleTrack: TrackInfo?,
    onSubtitleSelect: (TrackInfo) -> Unit,
    selectedTab: MutableIntState
) {
    when (mode) {
        // Any mode other than 0 draws the content directly, so the recursion goes one level deep:
        // mode 0 passes 1, which lands in the else branch.
        0 -> androidx.compose.material3.Surface(modifier = Modifier.width(420.dp).height(400.dp), shape = RoundedCornerShape(16.dp), color = Color(0xFF1A1A1A)) { TrackPanel(1, audioTracks, subtitleTracks, selectedAudioTrack, onAudioSelect, selectedSubtitleTrack, onSubtitleSelect, selectedTab) }
        else -> Column(modifier = Modifier.background(Brush.verticalGradient(listOf(Color(0xFF1A1A1A), Color(0xFF141414)))).padding(24.dp)) {
        // The heading follows the lists: both non-empty gives the combined title, audio only gives
        // the audio title, and every other case, including both lists empty, falls to Subtitles.
        Text(text = when {
            audioTracks.isNotEmpty() && subtitleTracks.isNotEmpty() -> "Audio & Subtitles"
            audioTracks.isNotEmpty() -> "Audio Tracks"
            else -> "Subtitles"
        }, color = ColorPalette.Default, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
        Spacer(modifier = Modifier.height(16.dp))

        if (audioTracks.isNotEmpty() && subtitleTracks.isNotEmpty()) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Index 0 is the audio tab and 1 the subtitle tab. The selected tab keeps
                // ColorPalette.Selected whether focused or not, while the other switches between
                // Container and ContainerFocused.
                Surface(onClick = remember { { selectedTab.intValue = 0 } }, modifier = Modifier.weight(1f).height(44.dp), shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)), colors = ClickableSurfaceDefaults.colors(containerColor = if (selectedTab.intValue == 0) ColorPalette.Selected else ColorPalette.Container, contentColor = ColorPalette.Default, focusedContainerColor = if (selectedTab.intValue == 0) ColorPalette.Selected else ColorPalette.ContainerFocused, focusedContentColor = ColorPalette.Default), scale = ClickableSurfaceDefaults.scale(focusedScale = 1.03f), border = ClickableSurfaceDefaults.border(focusedBorder = Border(border = BorderStroke(2.dp, ColorPalette.Default.copy(alpha = 0.5f)), shape = RoundedCornerShape(8.dp))), content = { Text("Audio") })
                Surface(onClick = remember { { selectedTab.intValue = 1 } }, modifier = Modifier.weight(1f).height(44.dp), shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)), colors = ClickableSurfaceDefaults.colors(containerColor = if (selectedTab.intValue == 1) ColorPalette.Selected else ColorPalette.Container, contentColor = ColorPalette.Default, focusedContainerColor = if (selectedTab.intValue == 1) ColorPalette.Selected else ColorPalette.ContainerFocused, focusedContentColor = ColorPalette.Default), scale = ClickableSurfaceDefaults.scale(focusedScale = 1.03f), border = ClickableSurfaceDefaults.border(focusedBorder = Border(border = BorderStroke(2.dp, ColorPalette.Default.copy(alpha = 0.5f)), shape = RoundedCornerShape(8.dp))), content = { Text("Subtitles") })
            }
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            // Only subtitles available: jump straight to the subtitle tab
            if (subtitleTracks.isNotEmpty()) {
                // With only one list non-empty, the index is written here so the list drawn below
                // matches the tracks that exist. With both lists empty, the index is left as the
                // caller set it.
                selectedTab.intValue = 1
            } else if (audioTracks.isNotEmpty()) {
                selectedTab.intValue = 0
            }
        }

        // Index values other than 0 and 1 draw no list at all.
        when (selectedTab.intValue) {
            0 -> {
                // weight(1f) lets the list take the Column's remaining height below the heading
                // and tabs.
                TrackPanelList(audioTracks, selectedAudioTrack, onAudioSelect, Modifier.weight(1f))
            }
            1 -> {
                val tracks = buildList {
                    // The None entry always sits at index 0, so with three subtitle tracks the
                    // list holds four items and the real tracks start at index 1.
                    add(TrackInfo("none", "None", "Off", null))
                    addAll(subtitleTracks)
                }
                // A null subtitle selection falls back to the None entry, so None shows as chosen
                // when no subtitle track is selected.
                val selected = selectedSubtitleTrack ?: tracks.first()
                // The wrapper is remembered with onSubtitleSelect as key and forwards each picked
                // track, including the None entry, unchanged to onSubtitleSelect.
                TrackPanelList(tracks, selected, remember(onSubtitleSelect) { { track: TrackInfo -> onSubtitleSelect(track) } }, Modifier.weight(1f))
            }
        }
        }
    }
}
