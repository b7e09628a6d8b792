/*
 * Applies the given key function to the Profile found at a list index.
 */
package com.m3u.tv.screens.profile

import com.m3u.data.database.model.Profile

internal class ProfileManagementSectionKey(
    private val key: (Profile) -> Any,
    private val items: List<Profile>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
