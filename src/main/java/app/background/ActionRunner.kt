/*
 * Runs one of two suspend actions chosen by kind: kind 0 passes a new EntitlementCheck to a
 * helper, any other kind invokes the receiver.
 */
package app.background

import app.epg.EntitlementCheck
import app.epg.OnboardingViewModel

class ActionRunner(
    val receiver: Any?,
    val kind: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (kind) {
            // Runs the check on the IO dispatcher
            0 -> oe.g0_2.J(
                ve.d_2.c,
                EntitlementCheck(receiver as OnboardingViewModel, null, 0)
            )

            else -> (receiver as k4.x).invoke()
        }
    }
}
