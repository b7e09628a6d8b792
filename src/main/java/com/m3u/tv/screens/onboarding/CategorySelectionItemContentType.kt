/*
 * Turns a content-type function on each item into a lookup by index over a fixed item list.
 */
package com.m3u.tv.screens.onboarding

internal class CategorySelectionItemContentType(
    private val categorySelectionContentType: (Pair<String, Int>) -> Any?,
    private val items: List<Pair<String, Int>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        categorySelectionContentType(items[index])
}
