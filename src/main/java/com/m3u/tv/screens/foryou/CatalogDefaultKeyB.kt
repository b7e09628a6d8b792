/*
 * Maps every item, whatever its value, to a null key.
 */
package com.m3u.tv.screens.foryou

object CatalogDefaultKeyB : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
