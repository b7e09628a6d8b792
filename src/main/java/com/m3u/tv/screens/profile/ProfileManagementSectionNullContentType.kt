/*
 * Content-type function that returns null for every Profile.
 */
package com.m3u.tv.screens.profile

import com.m3u.data.database.model.Profile

internal object ProfileManagementSectionNullContentType : (Profile) -> Nothing? {
    override fun invoke(profile: Profile): Nothing? = null
}
