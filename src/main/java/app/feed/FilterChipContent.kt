/*
 * Draws one filter chip through ChannelCard as column content: kind 0 gives ALL, any other kind
 * FAVORITES, and a click passes the chip's own name to action.
 */
package app.feed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.a_2
import kotlin.jvm.functions.Function3

class FilterChipContent(
    private val filter: String?,
    private val action: (String) -> kotlin.Unit,
    private val modifier: FocusRequester,
    private val kind: Int,
) : Function3<ColumnScope, Composer, Int, kotlin.Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // A null filter counts as ALL, so this chip starts on before any pick.
                val on = filter == "ALL" || filter == null
                ChannelCard("ALL", on, { action("ALL") }, if (on) a_2.b(Modifier, modifier) else Modifier, composer, 6)
            }
            else -> {
                // Null never turns this chip on.
                val on = filter == "FAVORITES"
                ChannelCard("FAVORITES", on, { action("FAVORITES") }, if (on) a_2.b(Modifier, modifier) else Modifier, composer, 6)
            }
        }
    }
}
