package com.m3u.tv.screens.profile

// Default item content type: every item maps to null.
private object AudioLanguageItemsDefaultKey : (Any) -> Nothing? {
    /**
     * Null for every item gives all rows one shared content type.
     */
    override fun invoke(item: Any) = null
}
