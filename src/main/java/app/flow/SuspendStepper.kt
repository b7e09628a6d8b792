/*
 * Runs one of five suspend steps on the receiver, chosen by kind. Kind 0 makes a one-time store
 * edit guarded by the shared initialized flag, kinds 1 to 3 each call one method, and any other
 * kind hands the player manager's state flow to a helper.
 */
package app.flow

import androidx.room.n_2
import androidx.room.w1_2
import app.ui.home.e0_2
import re.t_2
import re.y_2
import se.u_2
import app.playback.Block
import app.playback.PlayerManager

class SuspendStepper(
    val receiver: Any?,
    val kind: Int
) : suspend (e0_2) -> Unit {

    override suspend fun invoke(scope: e0_2) {
        when (kind) {
            0 -> {
                val dataStore = receiver as k4.f_2
                // Only the first run in the process applies this edit
                if (initialized.compareAndSet(false, true)) {
                    ig.y_2.t(dataStore, SwitchingSuspendLambda(2, 0, null))
                }
            }

            1 -> (receiver as n_2).e()

            2 -> (receiver as w1_2).g()

            3 -> (receiver as y_2).collect(u_2.c)

            else -> {
                val manager = receiver as PlayerManager
                t_2.i(manager.stateFlow, Block(null, manager))
            }
        }
    }
}
