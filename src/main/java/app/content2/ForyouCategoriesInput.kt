/*
 * Bundles the five inputs whose changes make ForyouViewModel rebuild its categories state.
 */
package app.content2

import com.m3u.data.database.model.Profile

data class ForyouCategoriesInput(
    val playlists: Map<*, *>,
    val profile: Profile?,
    val selectedCategories: List<String>,
    val sortPreference: Int,
    val trigger: Int,
)
