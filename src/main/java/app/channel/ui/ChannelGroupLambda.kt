/*
 * Draws one programme timeline row for a given channel index, implemented as a class so it can
 * serve as a composable ColumnScope lambda. Every row gets the same ScrollState, colours and text
 * style, and reads the selected row and the colour value from shared mutable states passed in by
 * the caller.
 */
package app.channel.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme

class ChannelGroupLambda(
        private val channels: List<Channel>,
        private val channelGroups: Map<Int, List<Programme>>,
        private val listState: ScrollState,
        private val color: Long,
        private val contentColor: Long,
        private val disabledIds: Set<Int>,
        private val textStyle: TextStyle,
        private val selectedIndexState: MutableIntState,
        private val colorState: MutableLongState
) : @Composable ColumnScope.(Int) -> Unit {
        @Composable
        override  fun invoke(scope: ColumnScope, index: Int) {
                // Programmes are found by channel id, not by position: index 2 holding channel id
                // 7 reads channelGroups[7], and a missing key yields an empty list; index must be
                // within channels.
                ProgrammeTimeline(
                        programmes = channelGroups[channels[index].id] ?: emptyList(),
                        state = listState,
                        // color and contentColor already hold packed Color values
                        containerColor = Color(color.toULong()),
                        isSelected = index == selectedIndexState.intValue,
                        colorState = colorState.longValue,
                        contentColor = Color(contentColor.toULong()),
                        enabled = channels[index].id !in disabledIds,
                        style = textStyle,

                        )
        }
}
