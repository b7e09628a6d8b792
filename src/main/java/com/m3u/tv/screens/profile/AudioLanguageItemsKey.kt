package com.m3u.tv.screens.profile

private class AudioLanguageItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    /**
     * Maps a position to its item's key; index must be within items.
     */
    override fun invoke(index: Int) = key(items[index])
}
