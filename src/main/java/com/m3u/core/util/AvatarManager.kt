package com.m3u.core.util

/**
 * Avatar ids: zero and up pick a picture avatar, negative ids a plain colour (-1 to -8), as the
 * profile avatar views draw them.
 */
object AvatarManager {
    private const val COLOR_AVATAR_COUNT = 8

    /** The colour avatar of [index], wrapping over the colours: 0 gives -1, 7 gives -8. */
    fun getDefaultColorAvatarId(index: Int): Int = -(index.mod(COLOR_AVATAR_COUNT)) - 1
}
