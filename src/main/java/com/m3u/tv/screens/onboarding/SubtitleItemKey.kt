/*
 * Adapts a per-item key function to index form by applying it to items[index].
 */
package com.m3u.tv.screens.onboarding

class SubtitleItemKey(
    private val key: Function1<Pair<String, String>, Any?>,
    private val items: List<Pair<String, String>>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
