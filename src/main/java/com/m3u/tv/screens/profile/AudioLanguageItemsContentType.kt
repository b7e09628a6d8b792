/*
 * Turns a per-item content-type lambda into an index-based one by reading items[index].
 */
package com.m3u.tv.screens.profile

class AudioLanguageItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
