/*
 * Returns the key function's result for the item at the given index.
 */
package com.m3u.tv.screens.foryou

class CatalogKeyA(private val key: (Any?) -> Any?, private val items: List<*>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
