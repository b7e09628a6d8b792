/*
 * Applies the given content-type function to the Profile found at a list index.
 */
package com.m3u.tv.screens.profile

import com.m3u.data.database.model.Profile

internal class ProfileSelectorScreenContentType(
    private val contentType: (Profile) -> Any?,
    private val items: List<Profile>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
