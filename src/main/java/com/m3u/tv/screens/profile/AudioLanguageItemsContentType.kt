package com.m3u.tv.screens.profile

private class AudioLanguageItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * Maps a position to its item's content type; index must be within items.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
