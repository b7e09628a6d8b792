/*
 * Holds two unrelated suspend jobs behind one function type, with each secondary constructor
 * fixing the kind and the order of the untyped arguments that invoke casts back. Kind 0 opens the
 * dashboard route when a flag rises from unset to true, unless either blocker is true. Kind 1
 * passes two blocks built from the arguments, with the scope, to a helper.
 */
package app.background

import app.flow.LaunchedTask
import bc.CategoryDetailPath
import app.ui.home.e0_2
import v0.m2_2
import v0.z0_2

/**
 * The private primary constructor ensures that kind always matches the layout of the stored
 * arguments.
 */
class DashboardSync private constructor(
    val kind: Int,
    private val navController: g5.c0_2?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?
) : suspend (e0_2) -> Any? {

    constructor(
        navController: g5.c0_2,
        current: z0_2<Boolean>,
        previous: z0_2<Boolean>,
        firstBlocker: m2_2<Boolean>,
        secondBlocker: m2_2<Boolean>
    ) : this(0, navController, current, previous, firstBlocker, secondBlocker)

    constructor(
        first: f0.f_2,
        second: g2.l1_2,
        third: a2.d_2,
        fourth: c0.m_2
    ) : this(1, null, first, second, third, fourth)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: e0_2): Any? {
        if (kind == 0) {
            val previous = secondArg as z0_2<Boolean>
            val current = firstArg as z0_2<Boolean>
            // Opens the dashboard when the flag turns on and neither blocker is set
            if (current.value == true && previous.value != true &&
                !(thirdArg as m2_2<Boolean>).value && !(fourthArg as m2_2<Boolean>).value
            ) {
                navController!!.b.u(CategoryDetailPath.Dashboard.route(), SwitchFunction1(19))
            }
            // Storing the current value means the next run sees no change, so true then true opens
            // nothing; a null or false previous value still counts as unset.
            previous.value = current.value
            return Unit
        }
        val first = firstArg as f0.f_2
        oe.g0_2.z(scope, block = androidx.room.p_2(first, secondArg as g2.l1_2, thirdArg as a2.d_2, null, 3))
        return oe.g0_2.z(scope, block = LaunchedTask(first, fourthArg as c0.m_2, null, 6))
    }
}
