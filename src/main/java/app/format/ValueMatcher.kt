/*
 * Accepts a value exactly when transform's result equals expected.
 */
package app.format

class ValueMatcher(@JvmField val expected: Any?, @JvmField val transform: DispatchAdapter) : ChannelPagingSource {
    override fun test(value: Any?): Boolean = transform.invoke(value) == expected
}
