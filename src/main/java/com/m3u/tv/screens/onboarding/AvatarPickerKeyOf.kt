/*
 * Maps a grid index to the caller's key for the avatar stored at that position.
 */
package com.m3u.tv.screens.onboarding

internal class AvatarPickerKeyOf(
    private val key: (Int) -> Any,
    private val items: List<Int>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
