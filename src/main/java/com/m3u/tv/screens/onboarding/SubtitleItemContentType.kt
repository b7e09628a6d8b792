/*
 * Turns a per-item content-type function into an index lookup by calling it with items[index].
 */
package com.m3u.tv.screens.onboarding

class SubtitleItemContentType(
    private val contentType: Function1<Pair<String, String>, Any?>,
    private val items: List<Pair<String, String>>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
