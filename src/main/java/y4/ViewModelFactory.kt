package y4

import a7.Logger

import androidx.lifecycle.d1_2
import androidx.lifecycle.f1_2

/**
 * Factory that creates a view model with the first initializer registered for the
 * requested class.
 */
class d_2 internal constructor(vararg initializers: f_2) : f1_2 {

    val a: Array<out f_2> = initializers

    override fun create(modelClass: Class<*>, extras: CreationExtras): d1_2? {
        val modelKClass = modelClass.kotlin
        var viewModel: d1_2? = null

        // Only the first initializer whose class matches is tried; later duplicates are ignored.
        val initializer = a.firstOrNull { it.a == modelKClass }
        if (initializer != null) {
            viewModel = initializer.b?.invoke(extras) as d1_2?
        }
        // A missing initializer, a null b, or an initializer returning null all fall through to
        // the log and a null result.
        if (viewModel != null) return viewModel

        Logger.u(modelKClass.qualifiedName, "No initializer set for given class ")
        return null
    }
}
