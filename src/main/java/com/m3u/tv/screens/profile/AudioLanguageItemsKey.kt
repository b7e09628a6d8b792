/*
 * Turns a per-item key lambda into an index-based key lookup over items.
 */
package com.m3u.tv.screens.profile

class AudioLanguageItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
