/*
 * Builds and stores each profile's Home screen layout as ordered section preference rows, and
 * turns those rows into HomeSection values filled with content. The layout is read or seeded
 * through sectionDao, and category rows are created or synced from the profile's selected
 * categories in categoryDao. loadSectionData walks a list of preferences, hands each one to
 * loadSection and reports progress through ProgressTracker. loadSection picks its data source by
 * section type: the continue-watching repository, the favorites DAO, or per-playlist category and
 * recent-content queries.
 */
package app.profile.home

import app.content.HomeSection
import app.content.SectionType
import app.coroutines2.CoroutineCalls
import app.repository.ContinueWatchingRepository
import app.repository.ContinueWatchingSummary
import channel.ChannelClassifier
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.dao.ProfileHomeSectionPreferenceDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ProfileHomeSectionPreference
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import layout.defaultSections
import playlist.CategoryRepository
import progress.ContentType
import progress.ProgressTracker

/**
 * Implements HomeLayoutManager on top of the injected DAOs and sources; it keeps no mutable state
 * of its own, so each call reads the database afresh.
 */
class ProfileHomeLayout @Inject constructor(
    private val sectionDao: ProfileHomeSectionPreferenceDao,
    private val categoryDao: ProfileCategoryPreferenceDao,
    private val channelSource: CoroutineCalls,
    private val continueWatchingSource: ContinueWatchingRepository,
    private val playlistSource: CategoryRepository,
    private val channelDataDao: ProfileChannelDataDao,
    private val channelDao: ChannelDao,
) : HomeLayoutManager {

    /**
     * Loads the data of every section in order and reports the progress.
     * A non-null [continueWatchingItems] is used for the Continue Watching section as-is;
     * pass null to fall back to a fresh query.
     */
    suspend fun loadSectionData(
        profileId: Long,
        sections: List<ProfileHomeSectionPreference>,
        continueWatchingItems: List<ContinueWatchingSummary>?,
    ): List<HomeSection> {
        // Sections load one after another, since map suspends on each loadSection before moving to
        // the next, so the result keeps the input order.
        android.util.Log.d("ProfileHomeLayout", "loadSectionData: Loading ${sections.size} sections for profile $profileId")

        val total = sections.size
        val startTime = System.currentTimeMillis()

        // Progress is tracked only for a non-empty list, so an empty list starts and finishes
        // nothing and returns an empty list.
        if (total > 0) {
            ProgressTracker.start(ContentType.HOME)
        }

        var completed = 0
        return sections.map { section ->
            android.util.Log.d("ProfileHomeLayout", "Loading section: ${section.sectionType}, position=${section.position}")
            val result = loadSection(profileId, section, continueWatchingItems)
            // The counter is shared by the map lambda; with 4 sections, the second completion
            // reports fraction 0.5 and count 2.
            completed++
            if (total > 0) {
                ProgressTracker.update(ContentType.HOME, completed.toFloat() / total, completed)
            }
            result
        }.also {
            if (total > 0) {
                // Elapsed time is wall-clock milliseconds from before the first section started to
                // after the last one finished.
                val elapsed = System.currentTimeMillis() - startTime
                ProgressTracker.finish(ContentType.HOME, elapsed)
            }
        }
    }

    suspend fun getOrCreateLayout(profileId: Long): List<ProfileHomeSectionPreference> {
        // A non-empty stored layout is returned untouched; only an empty one triggers seeding.
        val existingLayout = sectionDao.getHomeLayout(profileId)
        if (existingLayout.isNotEmpty()) {
            return existingLayout
        }

        // No layout stored yet: persist the default sections as invisible, then return what the database holds.
        android.util.Log.d("ProfileHomeLayout", "Layout is empty, creating default sections (all invisible)")
        initializeDefaultLayoutInvisible(profileId)
        // The rows are read back rather than built in memory, so the caller gets the rows as the
        // DAO returns them after the upsert.
        return sectionDao.getHomeLayout(profileId)
    }

    override suspend fun initializeDefaultLayout(profileId: Long) {
        android.util.Log.d("ProfileHomeLayout", "initializeDefaultLayout: profileId=$profileId")
        // Default sections keep their visibility here, unlike the invisible variant below.
        val defaultSections = defaultSections(profileId)
        android.util.Log.d("ProfileHomeLayout", "Created ${defaultSections.size} default sections")

        // first() takes the flow's current emission once instead of observing further changes.
        val selectedCategories = categoryDao.getSelectedCategories(profileId).first()
        android.util.Log.d("ProfileHomeLayout", "Selected categories: ${selectedCategories.size} - ${selectedCategories.joinToString(", ")}")

        val categorySections = if (selectedCategories.isNotEmpty()) {
            // Category positions continue after the defaults: with 5 defaults and selections
            // ["News", "Sports"], they get positions 5 and 6.
            val categoryStartPosition = defaultSections.size
            selectedCategories.mapIndexed { index, categoryName ->
                ProfileHomeSectionPreference(
                    profileId = profileId,
                    sectionType = SectionType.CATEGORY,
                    sectionId = categoryName,
                    position = categoryStartPosition + index,
                    isVisible = true,
                    title = categoryName,
                )
            }.also {
                android.util.Log.d("ProfileHomeLayout", "Created ${it.size} category sections")
            }
        } else {
            android.util.Log.d("ProfileHomeLayout", "No categories selected, skipping category sections")
            emptyList()
        }

        // Categories come first in the list, but the position values, not list order, place them
        // after the defaults.
        val allSections = categorySections + defaultSections
        android.util.Log.d("ProfileHomeLayout", "Inserting total ${allSections.size} sections")
        sectionDao.upsertPreferences(allSections)
    }

    override suspend fun initializeDefaultLayoutInvisible(profileId: Long) {
        android.util.Log.d("ProfileHomeLayout", "initializeDefaultLayoutInvisible: profileId=$profileId")
        // Same seeding as initializeDefaultLayout, except that every row is stored with isVisible
        // = false.
        val defaultSections = defaultSections(profileId).map { section ->
            section.copy(isVisible = false)
        }
        android.util.Log.d("ProfileHomeLayout", "Created ${defaultSections.size} default sections (all invisible)")

        val selectedCategories = categoryDao.getSelectedCategories(profileId).first()
        android.util.Log.d("ProfileHomeLayout", "Selected categories: ${selectedCategories.size}")

        val categorySections = if (selectedCategories.isNotEmpty()) {
            val categoryStartPosition = defaultSections.size
            selectedCategories.mapIndexed { index, categoryName ->
                ProfileHomeSectionPreference(
                    profileId = profileId,
                    sectionType = SectionType.CATEGORY,
                    sectionId = categoryName,
                    position = categoryStartPosition + index,
                    isVisible = true,
                    title = categoryName,
                )
            }.map { it.copy(isVisible = false) }.also {
                android.util.Log.d("ProfileHomeLayout", "Created ${it.size} category sections (all invisible)")
            }
        } else {
            emptyList()
        }

        val allSections = categorySections + defaultSections
        android.util.Log.d("ProfileHomeLayout", "Inserting total ${allSections.size} sections (all invisible)")
        sectionDao.upsertPreferences(allSections)
    }

    override suspend fun loadSection(
        profileId: Long,
        section: ProfileHomeSectionPreference,
        continueWatchingItems: List<ContinueWatchingSummary>?,
    ): HomeSection {
        // The when is an expression without else, so every SectionType value needs a branch here
        // or the code will not compile.
        return when (section.sectionType) {
            SectionType.CONTINUE_WATCHING -> {
                // A list passed in is used as-is, even when empty; only null triggers a fresh query.
                val items = continueWatchingItems
                    ?: continueWatchingSource.getContinueWatching(profileId)
                android.util.Log.i("CW_DEBUG", "Home query: ${items.size} items for profileId=$profileId")
                HomeSection(
                    type = section.sectionType,
                    id = section.sectionId,
                    title = section.title ?: "Continue Watching",
                    position = section.position,
                    isVisible = section.isVisible,
                    continueWatchingItems = items,
                )
            }

            SectionType.ALL_FAVORITES -> {
                // The favorites DAO takes an Int profile id, so the Long id is narrowed with
                // toInt().
                val allFavorites = channelDataDao.observeAllFavorites(profileId.toInt()).first()
                HomeSection(
                    type = section.sectionType,
                    id = section.sectionId,
                    title = section.title ?: "Watch List",
                    position = section.position,
                    isVisible = section.isVisible,
                    channels = allFavorites.take(50),
                    originalChannelCount = allFavorites.size,
                )
            }

            SectionType.FAVORITE_LIVE -> {
                val allFavorites = channelDataDao.observeAllFavorites(profileId.toInt()).first()
                // Same query as the Watch List, narrowed to favorites for which
                // ChannelClassifier.isLive returns true before the 50-item cap is applied.
                val liveFavorites = allFavorites.filter { ChannelClassifier.isLive(it) }
                HomeSection(
                    type = section.sectionType,
                    id = section.sectionId,
                    title = section.title ?: "Favorite Live Channels",
                    position = section.position,
                    isVisible = section.isVisible,
                    channels = liveFavorites.take(50),
                    originalChannelCount = liveFavorites.size,
                )
            }

            SectionType.FAVORITE_SERIES -> {
                val allFavorites = channelDataDao.observeAllFavorites(profileId.toInt()).first()
                // Same pattern as the live favorites, filtered with ChannelClassifier.isSeries
                // instead.
                val seriesFavorites = allFavorites.filter { ChannelClassifier.isSeries(it) }
                HomeSection(
                    type = section.sectionType,
                    id = section.sectionId,
                    title = section.title ?: "Favorite Series",
                    position = section.position,
                    isVisible = section.isVisible,
                    channels = seriesFavorites.take(50),
                    originalChannelCount = seriesFavorites.size,
                )
            }

            SectionType.CATEGORY -> {
                // Respect category visibility toggles (selection acts as visibility filter for Home).
                val categoryName = section.sectionId
                // Selection is re-read for every category section, so a category deselected after
                // the layout was saved yields an empty section with count 0.
                val selectedCategories = categoryDao.getSelectedCategories(profileId).first()
                val channels = if (categoryName in selectedCategories) {
                    val all = mutableListOf<Channel>()
                    // Each playlist contributes up to 100 channels, concatenated in playlist
                    // order, so three playlists can give up to 300.
                    playlistSource.getAll().forEach { playlist ->
                        all += channelSource.getChannelsByCategory(playlist.url, categoryName, 100)
                    }
                    all
                } else {
                    emptyList()
                }

                val originalCount =
                    if (categoryName in selectedCategories) {
                        // The count is a separate per-playlist query summed across playlists, so
                        // it can exceed the number of channels fetched above.
                        playlistSource.getAll().sumOf { playlist ->
                            channelSource.countChannelsByCategory(playlist.url, categoryName)
                        }
                    } else 0

                HomeSection(
                    type = section.sectionType,
                    id = section.sectionId,
                    title = section.title ?: categoryName,
                    position = section.position,
                    isVisible = section.isVisible,
                    channels = channels,
                    originalChannelCount = originalCount,
                )
            }

            SectionType.RECENTLY_ADDED_MOVIES -> {
                val selectedCategories = categoryDao.getSelectedCategories(profileId).first()
                // At most 20 movies are fetched, restricted to the selected categories.
                val movies = channelSource.recentMovies(limit = 20, selectedCategories = selectedCategories)
                HomeSection(
                    type = section.sectionType,
                    id = section.sectionId,
                    title = section.title ?: "Recently Added Movies",
                    position = section.position,
                    isVisible = section.isVisible,
                    channels = movies,
                    originalChannelCount = channelSource.countMovieChannels(),
                )
            }

            SectionType.RECENTLY_ADDED_SERIES -> {
                val selectedCategories = categoryDao.getSelectedCategories(profileId).first()
                // Mirrors the movies branch: 20 series from selected categories, with a count from
                // countSeriesChannels, which takes no category argument.
                val series = channelSource.recentSeries(limit = 20, selectedCategories = selectedCategories)
                HomeSection(
                    type = section.sectionType,
                    id = section.sectionId,
                    title = section.title ?: "Recently Added Series",
                    position = section.position,
                    isVisible = section.isVisible,
                    channels = series,
                    originalChannelCount = channelSource.countSeriesChannels(),
                )
            }
        }
    }

    /**
     * Positions and visibility are stored exactly as passed in; nothing here renumbers the
     * sections.
     */
    override suspend fun saveLayout(
        profileId: Long,
        sections: List<ProfileHomeSectionPreference>,
    ) {
        android.util.Log.d("ProfileHomeLayout", "saveLayout: profileId=$profileId, sections=${sections.size}")
        sections.forEachIndexed { index, section ->
            android.util.Log.d("ProfileHomeLayout", "  $index: ${section.sectionType} (${section.sectionId}) - pos=${section.position}, visible=${section.isVisible}")
        }

        // The layout is replaced as a whole: delete the stored rows, then insert the new ones.
        sectionDao.deleteAllForProfile(profileId)
        // Rows that are absent from the new list stay deleted, which is how removed sections
        // disappear.
        android.util.Log.d("ProfileHomeLayout", "Deleted existing layout for profile $profileId")

        sectionDao.upsertPreferences(sections)
        android.util.Log.d("ProfileHomeLayout", "Inserted ${sections.size} sections for profile $profileId")

        // Verify
        val verification = sectionDao.getHomeLayout(profileId)
        // The read-back result is used only for this log line and does not change the outcome.
        android.util.Log.d("ProfileHomeLayout", "Verification: ${verification.size} sections in database")
    }

    override suspend fun syncCategorySections(profileId: Long) {
        // Syncs category rows with the current selection; other section types are left untouched.
        val selectedCategories = categoryDao.getSelectedCategories(profileId).first()
        val existingLayout = sectionDao.getHomeLayout(profileId)
        val existingCategorySections = existingLayout.filter { it.sectionType == SectionType.CATEGORY }
        val existingCategoryNames = existingCategorySections.map { it.sectionId }.toSet()
        val selectedCategorySet = selectedCategories.toSet()

        // Set differences give the changes: with selected {A, B, C} and stored {B, D}, A and C are
        // added, D is removed and B keeps its row.
        val toAdd = selectedCategorySet - existingCategoryNames
        val toRemove = existingCategoryNames - selectedCategorySet

        // Remove unselected categories
        toRemove.forEach { categoryName ->
            sectionDao.deleteSection(profileId, SectionType.CATEGORY, categoryName)
        }

        // Add newly selected categories at the end
        if (toAdd.isNotEmpty()) {
            // The maximum is taken over the whole layout read before the deletions, so new rows go
            // after every existing section; an empty layout gives 0, so the first new row gets
            // position 1.
            val maxPosition = existingLayout.maxOfOrNull { it.position } ?: 0
            // With positions up to 6 and two additions, the new rows get positions 7 and 8,
            // following the selected list's order, since toSet and set minus keep insertion order.
            val newSections = toAdd.mapIndexed { index, categoryName ->
                ProfileHomeSectionPreference(
                    profileId = profileId,
                    sectionType = SectionType.CATEGORY,
                    sectionId = categoryName,
                    position = maxPosition + 1 + index,
                    isVisible = false, // default newly added categories to hidden on Home
                    title = categoryName,
                )
            }
            // New category rows are upserted only when something was added; removals alone never
            // renumber the remaining sections.
            sectionDao.upsertPreferences(newSections)
        }
    }
}
