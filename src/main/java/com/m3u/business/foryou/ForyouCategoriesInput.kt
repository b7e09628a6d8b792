/*
 * Gathers every input the category view depends on into one value.
 */
package com.m3u.business.foryou

import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile

/**
 * Data-class equality means that a changed trigger alone gives an unequal input.
 */
data class ForyouCategoriesInput(
    val playlists: Map<Playlist, Int>,
    val profile: Profile?,
    val selectedCategories: List<String>,
    val sortPreference: Int,
    val trigger: Int
)
