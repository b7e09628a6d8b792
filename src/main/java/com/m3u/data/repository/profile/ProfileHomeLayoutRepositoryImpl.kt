/*
 * Builds and edits a per-profile home screen layout. Rows of ProfileHomeSectionPreference in
 * ProfileHomeSectionPreferenceDao record which sections exist, their position, whether they are
 * visible and their title. loadSectionData turns each row into a HomeSection filled with channels
 * or continue-watching items. The rows come from DefaultHomeLayout plus one CATEGORY row per
 * category the profile selected in ProfileCategoryPreferenceDao, and syncCategorySections keeps
 * those CATEGORY rows in step with that selection. Section content is read with one-shot queries
 * each time the layout flow emits, so it reflects the database at that moment.
 */
package com.m3u.data.repository.profile

import com.m3u.data.database.dao.ProfileCategoryPreferenceDao
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.DefaultHomeLayout
import com.m3u.data.database.model.HomeSection
import com.m3u.data.database.model.HomeSectionType
import com.m3u.data.database.model.ProfileHomeSectionPreference
import com.m3u.data.database.model.isLive
import com.m3u.data.database.model.isSeries
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.continuewatching.ContinueWatchingRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Implementation of ProfileHomeLayoutRepository.
 */
class ProfileHomeLayoutRepositoryImpl @Inject constructor(
    internal val homeSectionDao: ProfileHomeSectionPreferenceDao,
    private val categoryPreferenceDao: ProfileCategoryPreferenceDao,
    private val channelRepository: ChannelRepository,
    private val continueWatchingRepository: ContinueWatchingRepository,
    private val playlistRepository: PlaylistRepository,
    private val channelDataDao: ProfileChannelDataDao,
) : ProfileHomeLayoutRepository {
    
    /**
     * Each emission of the stored preference rows is mapped through loadSectionData, so section
     * contents are queried again only when the layout rows change. A change to favourites,
     * channels or continue-watching on its own produces no new list here. Hidden rows are loaded
     * too, with isVisible passed through unchanged.
     */
    override fun observeHomeLayout(profileId: Long): Flow<List<HomeSection>> {
        return homeSectionDao.observeHomeLayout(profileId).map { preferences ->
            loadSectionData(profileId, preferences)
        }
    }
    
    override fun observeVisibleSections(profileId: Long): Flow<List<HomeSection>> =
        observeVisibleSectionsBlock(profileId)
    
    /**
     * Reading has a side effect. When the profile has no rows yet, an all-invisible default layout
     * is written and the list is read again, so a first read returns the freshly inserted rows
     * instead of nothing.
     */
    override suspend fun getHomeLayout(profileId: Long): List<ProfileHomeSectionPreference> {
        val layout = homeSectionDao.getHomeLayout(profileId)
        
        if (layout.isEmpty()) {
            android.util.Log.d("ProfileHomeLayout", "Layout is empty, creating default sections (all invisible)")
            initializeDefaultLayoutInvisible(profileId)
            return homeSectionDao.getHomeLayout(profileId)
        }
        
        return layout
    }
    
    /**
     * Initialize default layout with all sections invisible.
     * Used when the home layout is empty.
     */
    private suspend fun initializeDefaultLayoutInvisible(profileId: Long) {
        // Every default and category row is set to isVisible = false after it is created, so the
        // profile starts with a layout the user must switch on. initializeDefaultLayout follows
        // the same path but keeps the visibility DefaultHomeLayout chose.
        android.util.Log.d("ProfileHomeLayout", "initializeDefaultLayoutInvisible: profileId=$profileId")
        
        // Get default sections (all invisible)
        val defaultSections = DefaultHomeLayout.createDefault(profileId)
            .map { it.copy(isVisible = false) }
        android.util.Log.d("ProfileHomeLayout", "Created ${defaultSections.size} default sections (all invisible)")
        
        // Get user's selected categories
        val selectedCategories = categoryPreferenceDao.getSelectedCategories(profileId).first()
        android.util.Log.d("ProfileHomeLayout", "Selected categories: ${selectedCategories.size}")
        
        // Create category sections (all invisible)
        val categorySections = if (selectedCategories.isNotEmpty()) {
            // defaultSections.size is passed as startPosition so the category rows come after the
            // default rows in position order. With no selected categories this call is skipped and
            // only the defaults are written.
            DefaultHomeLayout.createCategorySections(
                profileId = profileId,
                selectedCategories = selectedCategories,
                startPosition = defaultSections.size
            ).map { it.copy(isVisible = false) }.also {
                android.util.Log.d("ProfileHomeLayout", "Created ${it.size} category sections (all invisible)")
            }
        } else {
            emptyList()
        }
        
        // Combine and insert all sections
        val allSections = defaultSections + categorySections
        android.util.Log.d("ProfileHomeLayout", "Inserting total ${allSections.size} sections (all invisible)")
        // This method only writes rows and removes nothing, which is why resetToDefault clears the
        // profile's rows before calling it.
        homeSectionDao.upsertPreferences(allSections)
    }
    
    /**
     * Leaves each row's isVisible as DefaultHomeLayout and createCategorySections produced it. It
     * deletes nothing first, so rows already stored for the profile that are not part of the new
     * set stay in place.
     */
    override suspend fun initializeDefaultLayout(profileId: Long) {
        android.util.Log.d("ProfileHomeLayout", "initializeDefaultLayout: profileId=$profileId")
        
        // Get default sections
        val defaultSections = DefaultHomeLayout.createDefault(profileId)
        android.util.Log.d("ProfileHomeLayout", "Created ${defaultSections.size} default sections")
        
        // Get user's selected categories
        val selectedCategories = categoryPreferenceDao.getSelectedCategories(profileId).first()
        android.util.Log.d("ProfileHomeLayout", "Selected categories: ${selectedCategories.size} - ${selectedCategories.joinToString(", ")}")
        
        // Create category sections
        val categorySections = if (selectedCategories.isNotEmpty()) {
            DefaultHomeLayout.createCategorySections(
                profileId = profileId,
                selectedCategories = selectedCategories,
                startPosition = defaultSections.size
            ).also { android.util.Log.d("ProfileHomeLayout", "Created ${it.size} category sections") }
        } else {
            android.util.Log.d("ProfileHomeLayout", "No categories selected, skipping category sections")
            emptyList()
        }
        
        // Combine and insert all sections
        val allSections = defaultSections + categorySections
        android.util.Log.d("ProfileHomeLayout", "Inserting total ${allSections.size} sections")
        homeSectionDao.upsertPreferences(allSections)
    }
    
    /**
     * Replaces the whole layout. All rows for profileId are deleted and the given list is written
     * as it is, so any section left out of sections is dropped, and positions, visibility and
     * titles come entirely from the caller. The rows are written with the profileId each one
     * carries; only the delete uses the argument.
     */
    override suspend fun saveLayout(profileId: Long, sections: List<ProfileHomeSectionPreference>) {
        android.util.Log.d("ProfileHomeLayout", "saveLayout: profileId=$profileId, sections=${sections.size}")
        // Each incoming row is logged with its index, type, id, position and visibility before
        // anything is deleted.
        sections.forEachIndexed { index, section ->
            android.util.Log.d("ProfileHomeLayout", "  $index: ${section.sectionType} (${section.sectionId}) - pos=${section.position}, visible=${section.isVisible}")
        }
        
        // Delete all existing sections for this profile
        homeSectionDao.deleteAllForProfile(profileId)
        android.util.Log.d("ProfileHomeLayout", "Deleted existing layout for profile $profileId")
        
        // Insert the new sections
        homeSectionDao.upsertPreferences(sections)
        android.util.Log.d("ProfileHomeLayout", "Inserted ${sections.size} sections for profile $profileId")
        
        // Verify
        val verification = homeSectionDao.getHomeLayout(profileId)
        // The re-read only feeds this log line; its result is not compared with sections and not
        // returned.
        android.util.Log.d("ProfileHomeLayout", "Verification: ${verification.size} sections in database")
    }
    
    /**
     * Changes one row's visibility, found by profile, type and sectionId. For CATEGORY rows the
     * sectionId is the category id, as syncCategorySections writes it.
     */
    override suspend fun updateSectionVisibility(
        profileId: Long,
        sectionType: HomeSectionType,
        sectionId: String,
        isVisible: Boolean
    ) {
        homeSectionDao.updateVisibility(profileId, sectionType, sectionId, isVisible)
    }
    
    /**
     * The rows are upserted as they are, so the new order is whatever position each row carries,
     * and stored rows not in the list keep their old positions.
     */
    override suspend fun reorderSections(profileId: Long, sections: List<ProfileHomeSectionPreference>) {
        homeSectionDao.upsertPreferences(sections)
    }
    
    /**
     * When the stored title is null, loadSectionData falls back to a fixed English title per
     * section type, or to the category id for CATEGORY rows.
     */
    override suspend fun updateSectionTitle(
        profileId: Long,
        sectionType: HomeSectionType,
        sectionId: String,
        title: String?
    ) {
        homeSectionDao.updateTitle(profileId, sectionType, sectionId, title)
    }
    
    /**
     * Brings the CATEGORY rows in line with the selected categories by set difference and leaves
     * every non-category row untouched. Example: selected {A, B} and CATEGORY rows {B, C} give
     * categoriesToAdd {A} and categoriesToRemove {C}, while B keeps its position, visibility and
     * title.
     */
    override suspend fun syncCategorySections(profileId: Long) {
        // Get selected categories
        val selectedCategories = categoryPreferenceDao.getSelectedCategories(profileId).first()
        
        // Get current layout
        val currentLayout = homeSectionDao.getHomeLayout(profileId)
        
        // Ids of the category sections currently in the layout
        val currentCategorySections = currentLayout
            .filter { it.sectionType == HomeSectionType.CATEGORY }
            .map { it.sectionId }
            .toSet()
        
        // Kotlin's set minus keeps the iteration order of the left-hand set, so new categories are
        // appended in the order the selection lists them.
        val categoriesToAdd = selectedCategories.toSet() - currentCategorySections
        val categoriesToRemove = currentCategorySections - selectedCategories.toSet()
        
        // Remove deselected categories
        categoriesToRemove.forEach { categoryId ->
            homeSectionDao.deleteSection(profileId, HomeSectionType.CATEGORY, categoryId)
        }
        
        // Add new categories
        if (categoriesToAdd.isNotEmpty()) {
            // maxPosition is taken from the layout read before the deletions, so removed rows
            // still count and gaps can remain. An empty layout gives 0, so the first added row
            // gets position 1, not 0. Example: a highest position of 7 and two new categories give
            // positions 8 and 9.
            val maxPosition = currentLayout.maxOfOrNull { it.position } ?: 0
            // New category rows start hidden and use the category id as their title.
            val newSections = categoriesToAdd.mapIndexed { index, categoryId ->
                ProfileHomeSectionPreference(
                    profileId = profileId,
                    sectionType = HomeSectionType.CATEGORY,
                    sectionId = categoryId,
                    position = maxPosition + 1 + index,
                    isVisible = false,
                    title = categoryId
                )
            }
            homeSectionDao.upsertPreferences(newSections)
        }
    }
    
    /**
     * Removes one row. For a CATEGORY row the category stays selected, so a later
     * syncCategorySections adds it back as a hidden row at the end.
     */
    override suspend fun deleteSection(profileId: Long, sectionType: HomeSectionType, sectionId: String) {
        homeSectionDao.deleteSection(profileId, sectionType, sectionId)
    }
    
    /**
     * Deleting first matters because initializeDefaultLayoutInvisible only writes. Without the
     * delete, rows not produced by the defaults would survive the reset. The result is a layout
     * with every section hidden.
     */
    override suspend fun resetToDefault(profileId: Long) {
        // Delete all sections
        homeSectionDao.deleteAllForProfile(profileId)
        
        // Initialize with default sections (all invisible)
        initializeDefaultLayoutInvisible(profileId)
    }
    
    /**
     * The profile's favourites from its channel data (what "My List" sets and My Ipflix reads),
     * ordered by title.
     */
    private suspend fun favoriteChannels(profileId: Long): List<Channel> =
        channelDataDao.observeAllFavorites(profileId.toInt()).first()

    /**
     * Load actual data for each section type.
     */
    internal suspend fun loadSectionData(
        profileId: Long,
        preferences: List<ProfileHomeSectionPreference>
    ): List<HomeSection> {
        android.util.Log.d("ProfileHomeLayout", "loadSectionData: Loading ${preferences.size} sections for profile $profileId")
        
        // Sections are loaded one after another in the order of preferences, and the output keeps
        // that order with one HomeSection per row, hidden rows included. Each row runs its own
        // queries, so every favourite section reads the favourites again and every recently added
        // or CATEGORY row reads the selected categories again.
        return preferences.map { preference ->
            android.util.Log.d("ProfileHomeLayout", "Loading section: ${preference.sectionType}, position=${preference.position}")
            // The when is an expression with no else branch, so a new HomeSectionType value will
            // not compile until it gets a branch here.
            when (preference.sectionType) {
                // Only continueWatchingItems is set for this row; channels and
                // originalChannelCount are not passed, so HomeSection's defaults apply.
                HomeSectionType.CONTINUE_WATCHING -> {
                    // Continue-watching items for this profile
                    val continueWatchingItems = continueWatchingRepository.getContinueWatching(profileId)
                    
                    android.util.Log.d("ProfileHomeLayout", "  -> Continue Watching: ${continueWatchingItems.size} items")
                    HomeSection(
                        sectionType = preference.sectionType,
                        sectionId = preference.sectionId,
                        title = preference.title ?: "Continue Watching",
                        position = preference.position,
                        isVisible = preference.isVisible,
                        continueWatchingItems = continueWatchingItems
                    )
                }
                
                HomeSectionType.WATCH_LIST -> {
                    // Every favourite of the profile, whatever its content type
                    val favorites = favoriteChannels(profileId)
                    // The favourites are not capped, so originalChannelCount always equals the
                    // list size here, unlike the recently added and category rows.
                    val count = favorites.size
                    
                    HomeSection(
                        sectionType = preference.sectionType,
                        sectionId = preference.sectionId,
                        title = preference.title ?: "Watch List",
                        position = preference.position,
                        isVisible = preference.isVisible,
                        channels = favorites,
                        originalChannelCount = count
                    )
                }
                
                // isLive filters the full favourite list after it is read, and the count is the
                // size of the filtered list. With no live favourites the section is still
                // returned, with an empty list and a count of 0.
                HomeSectionType.FAVORITE_LIVE_CHANNELS -> {
                    // Get favorites and filter for live channels
                    val favoriteLive = favoriteChannels(profileId).filter { it.isLive() }
                    val count = favoriteLive.size
                    
                    HomeSection(
                        sectionType = preference.sectionType,
                        sectionId = preference.sectionId,
                        title = preference.title ?: "Favorite Live Channels",
                        position = preference.position,
                        isVisible = preference.isVisible,
                        channels = favoriteLive,
                        originalChannelCount = count
                    )
                }
                
                HomeSectionType.FAVORITE_SERIES -> {
                    // Get favorites and filter for series
                    val allFavorites = favoriteChannels(profileId)
                    // Same pattern as the live row, filtered with isSeries instead.
                    val seriesList = allFavorites.filter { it.isSeries() }
                    val count = seriesList.size
                    HomeSection(
                        sectionType = preference.sectionType,
                        sectionId = preference.sectionId,
                        title = preference.title ?: "Favorite Series",
                        position = preference.position,
                        isVisible = preference.isVisible,
                        channels = seriesList,
                        originalChannelCount = count
                    )
                }
                
                HomeSectionType.RECENTLY_ADDED_MOVIES -> {
                    // The recently added sections are limited to the profile's selected categories
                    // and show at most 20 items, while originalChannelCount reports the full number of
                    // matches.
                    val categories = categoryPreferenceDao.getSelectedCategories(profileId).first()
                    // The row holds at most 20 channels, while the count covers every match in the
                    // selected categories. With 150 matching movies, channels has 20 entries and
                    // originalChannelCount is 150.
                    val movies = channelRepository.getLatestAddedMovies(
                        limit = 20,
                        categories = categories
                    )
                    val count = channelRepository.countLatestAddedMovies(categories)
                    HomeSection(
                        sectionType = preference.sectionType,
                        sectionId = preference.sectionId,
                        title = preference.title ?: "Recently Added Movies",
                        position = preference.position,
                        isVisible = preference.isVisible,
                        channels = movies,
                        originalChannelCount = count
                    )
                }
                
                // Mirrors the movie row with the series queries: at most 20 items, with a count
                // over all matches in the selected categories.
                HomeSectionType.RECENTLY_ADDED_SERIES -> {
                    val categories = categoryPreferenceDao.getSelectedCategories(profileId).first()
                    val series = channelRepository.getLatestAddedSeries(
                        limit = 20,
                        categories = categories
                    )
                    val count = channelRepository.countLatestAddedSeries(categories)
                    HomeSection(
                        sectionType = preference.sectionType,
                        sectionId = preference.sectionId,
                        title = preference.title ?: "Recently Added Series",
                        position = preference.position,
                        isVisible = preference.isVisible,
                        channels = series,
                        originalChannelCount = count
                    )
                }
                
                HomeSectionType.CATEGORY -> {
                    // Validate category is in user's selected categories
                    val categoryId = preference.sectionId
                    val userCategories = categoryPreferenceDao.getSelectedCategories(profileId).first()
                    
                    // A CATEGORY row whose category was deselected but not yet removed by
                    // syncCategorySections still yields a section, with no channels and a count of
                    // 0, so the row keeps its place in the output.
                    if (categoryId !in userCategories) {
                        // Return empty - category not in user's selection anymore
                        HomeSection(
                            sectionType = preference.sectionType,
                            sectionId = preference.sectionId,
                            title = preference.title ?: categoryId,
                            position = preference.position,
                            isVisible = preference.isVisible,
                            channels = emptyList(),
                            originalChannelCount = 0
                        )
                    } else {
                        // Get channels for category across all playlists
                        val playlists = playlistRepository.getAll()
                        // Channels are collected per playlist with a limit of 100 each, so the
                        // list can hold up to 100 times the playlist count, for example up to 300
                        // with three playlists. Results from different playlists are joined in
                        // playlist order, with no deduplication.
                        val allChannels = mutableListOf<Channel>()
                        
                        playlists.forEach { playlist ->
                            val channels = channelRepository.getChannelsByCategory(
                                playlistUrl = playlist.url,
                                category = categoryId,
                                limit = 100
                            )
                            allChannels.addAll(channels)
                        }
                        
                        // Get total count across all playlists
                        val totalCount = playlistRepository.getAll().sumOf { playlist ->
                            channelRepository.countChannelsByCategory(
                                playlistUrl = playlist.url,
                                category = categoryId
                            )
                        }
                        
                        // totalCount is summed over a second playlistRepository.getAll() call
                        // without the per-playlist limit, so it can exceed allChannels.size.
                        // Example: two playlists with 250 and 40 matches give 140 channels and a
                        // count of 290.
                        HomeSection(
                            sectionType = preference.sectionType,
                            sectionId = preference.sectionId,
                            title = preference.title ?: categoryId,
                            position = preference.position,
                            isVisible = preference.isVisible,
                            channels = allChannels,
                            originalChannelCount = totalCount
                        )
                    }
                }
            }
        }
    }
}
