/*
 * Turns a picked track, or null, into a player track change for subtitles or audio, with the mode
 * set by kind. It looks up the matching Format in the shared tracks map and asks the controller to
 * select it. It reports the outcome with a short toast and then sets the shared enabled state to
 * false. The subtitle modes search the list under key 3, and the audio mode searches the list
 * under key 1.
 */
package app.channel

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.media3.common.Format
import app.player.PlayerViewModel
import app.ui.channel.TrackInfo

class TrackSelectionHandler(
    private val controller: PlayerViewModel,
    private val context: Context,
    private val tracks: MutableState<Map<Int, List<Format>>>,
    private val enabled: MutableState<Boolean>,
    // 0: subtitle, 1: subtitle with logging, otherwise audio
    private val kind: Int
) : (TrackInfo?) -> Unit {
    override fun invoke(track: TrackInfo?) {
        when (kind) {
            0 -> {
                // A null track means no subtitle is wanted, so subtitles are switched off and no
                // format is searched for.
                if (track == null) {
                    controller.disableSubtitles()
                    Toast.makeText(context, "Subtitles disabled", Toast.LENGTH_SHORT).show()
                } else {
                    // Matches by trackId only, and nothing is shown if no format matches or the
                    // controller refuses it.
                    tracks.value[3]?.find { it.id == track.trackId }?.let { format ->
                        if (controller.chooseTrackByFormat(3, format)) {
                            Toast.makeText(
                                context,
                                "Subtitle: ${PlayerScreen.languageName(format!!.language)}",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                // Set whatever the outcome, including when no format matched.
                enabled.value = false
            }
            1 -> {
                android.util.Log.d("ChannelScreen", "Subtitle selected: $track")
                if (track == null) {
                    android.util.Log.d("ChannelScreen", "Clearing subtitle track")
                    controller.disableSubtitles()
                    Toast.makeText(context, "Subtitles disabled", Toast.LENGTH_SHORT).show()
                } else {
                    val label = track.label
                    // Tries an exact trackId match first. If none is found, it takes the first
                    // format with the same language whose label equals the track's, and a blank
                    // label accepts any label; for example, language "en" with label "" takes the
                    // first "en" format.
                    val format = tracks.value[3]?.let { all ->
                        all.find { it.id == track.trackId } ?:
                        all.find { it.language == track.language && (label.isBlank() || it.label == label) }
                    }
                    if (format == null) {
                        Toast.makeText(context, "Subtitle not found", Toast.LENGTH_SHORT).show()
                    } else if (controller.chooseTrackByFormat(3, format)) {
                        val lang = PlayerScreen.languageName(format.language)
                        val codec = PlayerScreen.audioCodecName(format.codecs)
                        Toast.makeText(context, buildString {
                            append("Subtitle: ")
                            append(lang)
                            // The codec part is appended only when audioCodecName returns a name,
                            // which gives "Subtitle: X (Y)" or just "Subtitle: X".
                            if (codec != null) {
                                append(" (")
                                append(codec)
                                append(')')
                            }
                        }, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(
                            context,
                            "Failed to enable subtitles",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                enabled.value = false
            }
            else -> {
                // Audio mode requires a non-null track, because the !! throws on null.
                val label = track!!.label
                // Uses the same id-then-language/label lookup as mode 1, but on the key 1 list.
                val format = tracks.value[1]?.let { all ->
                    all.find { it.id == track.trackId } ?:
                    all.find { it.language == track.language && (label.isBlank() || it.label == label) }
                }
                if (format == null) {
                    Toast.makeText(context, "Audio track not found", Toast.LENGTH_SHORT).show()
                } else if (controller.chooseTrackByFormat(1, format)) {
                    val lang = PlayerScreen.languageName(format.language)
                    val codec = PlayerScreen.audioCodecName(format.codecs)
                    Toast.makeText(context, buildString {
                        append("Audio: ")
                        append(lang)
                        if (codec != null) {
                            append(" (")
                            append(codec)
                            append(')')
                        }
                    }, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "Failed to change audio", Toast.LENGTH_SHORT).show()
                }
                // Cleared whether the change worked, failed or found no track.
                enabled.value = false
            }
        }
    }
}
