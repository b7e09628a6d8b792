package com.m3u.tv.screens.search

// Default item key for the category row: no explicit key.
internal object CategorySectionNoKey : Function1<Any?, Nothing?> {

    /**
     * Returning null tells the lazy list to fall back to position-based keys, so items lose
     * identity when the list reorders.
     */
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
