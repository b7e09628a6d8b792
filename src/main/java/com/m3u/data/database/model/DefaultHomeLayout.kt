/*
 * Builds the home-screen section preferences for a new profile. createDefault gives six fixed,
 * visible sections, and createCategorySections appends one visible section per chosen category.
 * The default startPosition of 6 places category sections right after the six built-in ones, so
 * the two lists can be concatenated without clashing positions.
 */
package com.m3u.data.database.model

object DefaultHomeLayout {
    /**
     * Six built-in sections take positions 0 through 5. Their sectionId is empty because none
     * is tied to a category.
     */
    fun createDefault(profileId: Long): List<ProfileHomeSectionPreference> {
        // The list order matches the positions, so callers may rely on either.
        return listOf(
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.CONTINUE_WATCHING,
                sectionId = "",
                position = 0,
                isVisible = true
            ),
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.WATCH_LIST,
                sectionId = "",
                position = 1,
                isVisible = true
            ),
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.RECENTLY_ADDED_MOVIES,
                sectionId = "",
                position = 2,
                isVisible = true
            ),
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.RECENTLY_ADDED_SERIES,
                sectionId = "",
                position = 3,
                isVisible = true
            ),
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.FAVORITE_LIVE_CHANNELS,
                sectionId = "",
                position = 4,
                isVisible = true
            ),
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.FAVORITE_SERIES,
                sectionId = "",
                position = 5,
                isVisible = true
            )
        )
    }

    /**
     * With startPosition 6, the categories News and Sports get positions 6 and 7. An empty list
     * gives no sections. Passing a startPosition below 6 makes positions overlap the defaults.
     */
    fun createCategorySections(
        profileId: Long,
        selectedCategories: List<String>,
        startPosition: Int = 6
    ): List<ProfileHomeSectionPreference> {
        // The category name doubles as the section id and the title, and duplicate entries produce duplicate
        // sections.
        return selectedCategories.mapIndexed { index, category ->
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.CATEGORY,
                sectionId = category,
                position = startPosition + index,
                isVisible = true,
                title = category
            )
        }
    }
}
