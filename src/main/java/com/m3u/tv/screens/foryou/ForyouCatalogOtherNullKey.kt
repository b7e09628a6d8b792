package com.m3u.tv.screens.foryou

/**
 * Default content type: every item gets the same (null) type.
 */
internal object ForyouCatalogOtherNullKey : Function1<Any?, Nothing?> {

    /**
     * Returning null for every item puts them all in one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
