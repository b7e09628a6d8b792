package com.m3u.tv.screens.search

// Default item key for the results grid: no explicit key.
internal object SearchScreenNoKey : Function1<Any?, Nothing?> {

    /**
     * Returning null lets the grid use position-based keys instead of stable ones.
     */
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
