/*
 * Maps a grid index to the content type of the avatar stored at that position.
 */
package com.m3u.tv.screens.onboarding

internal class AvatarPickerContentType(
    private val contentType: (Int) -> Any,
    private val items: List<Int>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
