/*
 * Turns a per-item content-type function into a lookup by list index.
 */
package com.m3u.tv.screens.onboarding

private class ItemContentTypeAt<T>(private val contentType: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
