package com.m3u.tv.screens.profile

// Default content type for list items: always null
object AudioLanguageItemsDefaultKey : (Any?) -> Nothing? {
    /**
     * It returns null for every item, whatever the item is.
     */
    override fun invoke(item: Any?): Nothing? = null
}
