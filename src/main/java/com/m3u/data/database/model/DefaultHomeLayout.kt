package com.m3u.data.database.model

object DefaultHomeLayout {
    /**
     * Six built-in sections take positions 0 through 5. Their categoryName is empty because none
     * is tied to a category.
     */
    fun createDefault(profileId: Long): List<ProfileHomeSectionPreference> {
        return listOf(
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.CONTINUE_WATCHING,
                categoryName = "",
                position = 0,
                isEnabled = true
            ),
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.WATCH_LIST,
                categoryName = "",
                position = 1,
                isEnabled = true
            ),
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.RECENTLY_ADDED_MOVIES,
                categoryName = "",
                position = 2,
                isEnabled = true
            ),
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.RECENTLY_ADDED_SERIES,
                categoryName = "",
                position = 3,
                isEnabled = true
            ),
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.FAVORITE_LIVE_CHANNELS,
                categoryName = "",
                position = 4,
                isEnabled = true
            ),
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.FAVORITE_SERIES,
                categoryName = "",
                position = 5,
                isEnabled = true
            )
        )
    }

    /**
     * The default of 6 places category sections after the six built-in ones. For example, ["News",
     * "Kids"] gets positions 6 and 7. An empty list yields no sections.
     */
    fun createCategorySections(
        profileId: Long,
        selectedCategories: List<String>,
        startPosition: Int = 6
    ): List<ProfileHomeSectionPreference> {
        // The category name doubles as the display name, and duplicate entries produce duplicate
        // sections.
        return selectedCategories.mapIndexed { index, category ->
            ProfileHomeSectionPreference(
                profileId = profileId,
                sectionType = HomeSectionType.CATEGORY,
                categoryName = category,
                position = startPosition + index,
                isEnabled = true,
                displayName = category
            )
        }
    }
}
