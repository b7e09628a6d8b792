/*
 * Draws one list entry per index, by kind: 0 casts items to channels and shows cards, and any
 * other value casts them to Int-String pairs and shows chips. Both kinds highlight against one
 * shared selection state.
 */
package app.channel.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import com.m3u.data.database.model.Channel
import app.epg.DeferredCallAction

internal class ChannelItemLambda(
    private val kind: Int,
    private val items: List<Any?>,
    private val selectedIndexState: MutableIntState
) : @Composable ColumnScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope, index: Int) {
        when (kind) {
            0 -> {
                val channel = items[index] as Channel
                // Cards are numbered from 1, so index 0 shows 1.
                ChannelCard(
                    channel, index + 1,
                    isSelected = selectedIndexState.intValue == index
                )
            }

            else -> {
                // Here selection compares against pair.first, not the index; the pair (14,
                // "Small") is labelled "Small (14sp)", and its click action is remembered per
                // pair.first.
                val pair = items[index] as Pair<Int, String>
                ItemChip(
                    "${pair.second} (${pair.first}sp)",
                    isSelected = selectedIndexState.intValue == pair.first,
                    onClick = kotlin.run { remember(pair.first) { DeferredCallAction(pair.first, selectedIndexState, 1) } }
                )
            }
        }
    }
}
