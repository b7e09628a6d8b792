/*
 * Returns contentType applied to the item at the given list index.
 */
package com.m3u.tv.screens.foryou

class CatalogContentTypeC(private val contentType: (Any?) -> Any?, private val items: List<*>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
