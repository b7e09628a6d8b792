/*
 * Provides composable lambdas with an empty body. When called with a Composer and a number holding
 * changed flags, each one only decides whether its group runs or is skipped.
 */
package app.state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import kotlin.jvm.internal.Lambda

@OptIn(InternalComposeApi::class)
class EmptyComposableLambda(arity: Int, private val variant: Int) :
    Lambda<Unit>(arity), Function2<Any?, Any?, Unit> {
    override fun invoke(process: Any?, options: Any?) {
        when (variant) {
            0 -> {
                val composer = process as Composer
                val changed = (options as Number).toInt()
                // The low two flag bits equal to 2 pass false as parametersChanged, and bit 0 goes
                // in as the flags; for example, changed 2 passes (false, 0) and changed 1 passes
                // (true, 1). When shouldExecute returns false, the composer skips to the end of
                // the group.
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = process as Composer
                val changed = (options as Number).toInt()
                if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    companion object {
        /**
         * Both instances have arity 2. The variant only picks a when branch, and both branches do
         * the same work.
         */
        @JvmField
        val OneArgInstance = EmptyComposableLambda(2, 1)

        @JvmField
        val ZeroArgInstance = EmptyComposableLambda(2, 0)
    }
}
