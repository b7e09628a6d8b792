package com.m3u.tv.screens

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.m3u.business.foryou.MoviesViewModel
import com.m3u.business.foryou.ShowsViewModel
import com.m3u.business.search.ContentType
import com.m3u.business.search.SearchViewModel
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.data.database.model.HomeSectionType
import com.m3u.data.database.model.ProfileType
import com.m3u.tv.screens.category.CategoryDetailViewModel
import com.m3u.tv.screens.home.HomeViewModel
import com.m3u.tv.screens.latestadd.LatestAddedMixedViewModel
import com.m3u.tv.screens.livetv.LiveTVViewModel
import com.m3u.tv.screens.myipflix.MyIpflixViewModel
import com.m3u.tv.screens.playlist.ChannelDetailViewModel
import com.m3u.tv.screens.series.TvSeriesDetailViewModel
import com.m3u.data.api.EntitlementStatus
import com.m3u.data.api.TrialInfo
import com.m3u.data.api.VersionInfo
import com.m3u.stubs.files.FileStub
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each tab and detail page of the browse screens, through its view model, on the library stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrowseViewModelsTest {
    private val library = BrowseLibrary(ApplicationProvider.getApplicationContext<Context>())
    private val db = library.database

    @Before
    fun setUp() {
        viewModelMain
        library.import()
    }

    @Test
    fun homeShowsTheRailsOfTheProfilesLayout() {
        val home = HomeViewModel(library.homeLayout, library.tmdb, library.settings, library.bearCore)
        val sections = home.homeSections.await { s -> s.any { it.sectionType == HomeSectionType.RECENTLY_ADDED_SERIES } }
            .associateBy { it.sectionType }
        assertEquals(
            setOf("The Quiet Harbor", "Night Freight", "Paper Rockets"),
            sections.getValue(HomeSectionType.RECENTLY_ADDED_MOVIES).channels.map { it.title }.toSet()
        )
        // The four episodes stand as one series, by its newest episode.
        assertEquals(listOf("Harbor Lights S02E02"), sections.getValue(HomeSectionType.RECENTLY_ADDED_SERIES).channels.map { it.title })
    }

    @Test
    fun moviesShowsCategoryLatestAndLatestAddedTabsListTheirItems() {
        val movies = MoviesViewModel(library.playlists, library.channels, library.profiles, db.favoriteDao(), library.tmdb, library.settings)
        val movieTab = movies.foryouCategories.await { it.categories.isNotEmpty() }
        assertEquals(setOf("Drama Movies", "Family Movies"), movieTab.categories.map { it.categoryName }.toSet())
        assertEquals(3, movieTab.latestMovies.size)

        val shows = ShowsViewModel(library.playlists, library.channels, library.profiles, db.favoriteDao(), library.tmdb, library.settings)
        val showTab = shows.foryouCategories.await { it.categories.isNotEmpty() }
        assertEquals(listOf("Drama Series"), showTab.categories.map { it.categoryName })
        assertEquals(listOf("Harbor Lights"), showTab.categories.single().channels.map { it.title })

        val category = CategoryDetailViewModel(library.channels, library.tmdb)
        category.loadCategory(library.playlistUrl, "Drama Movies")
        assertEquals(setOf("The Quiet Harbor", "Night Freight"), category.channels.await { it.isNotEmpty() }.map { it.title }.toSet())

        val latest = LatestAddedMixedViewModel(library.channels, library.tmdb, db.favoriteDao(), library.profiles, library.playlists, library.settings)
        assertEquals(3, latest.latestMovies.await { it.isNotEmpty() }.size)
        assertEquals(1, latest.latestSeries.await { it.isNotEmpty() }.size)

        // An M3U series without tvg-id is listed too, once.
        runBlocking {
            library.playlists.m3uOrThrow("Series", FileStub.url("series.m3u"))
            library.profiles.saveSelectedCategories(library.profileId.toLong(), setOf("Drama Series", "Comedy Series"))
        }
        val series = latest.latestSeries.await { s -> s.any { it.title.startsWith("Corner Shop") } }
        assertEquals(listOf("Corner Shop S01E02"), series.map { it.title }.filter { it.startsWith("Corner Shop") })
    }

    @Test
    fun latestAddedStopsLoadingForAProfileWithoutSeries() {
        runBlocking { library.profiles.saveSelectedCategories(library.profileId.toLong(), setOf("Drama Movies", "Family Movies")) }
        val latest = LatestAddedMixedViewModel(library.channels, library.tmdb, db.favoriteDao(), library.profiles, library.playlists, library.settings)
        latest.refresh()
        latest.isLoading.await { !it }
        assertEquals(3, latest.latestMovies.value.size)
    }

    @Test
    fun latestAddedListsEveryCategoryForAProfileSwitchedToWithoutASelection() {
        runBlocking { library.profiles.saveSelectedCategories(library.profileId.toLong(), setOf("Family Movies")) }
        val latest = LatestAddedMixedViewModel(library.channels, library.tmdb, db.favoriteDao(), library.profiles, library.playlists, library.settings)
        latest.refresh()
        assertEquals(listOf("Paper Rockets"), latest.latestMovies.await { it.size == 1 }.map { it.title })
        runBlocking {
            val bare = library.profiles.create("No choice", ProfileType.ADULT, 2, filterAdultContent = false).id
            library.settings.edit { it[PreferencesKeys.CURRENT_PROFILE_ID] = bare }
        }
        latest.latestMovies.await { it.size == 3 }
        latest.isLoading.await { !it }
        latest.viewModelScope.cancel()
    }

    @Test
    fun searchFindsAChannelByPartOfItsNameAndNothingForAnUnknownWord() {
        val search = SearchViewModel(library.channels, library.playlists, library.profiles, library.tmdb, library.settings)
        search.setQuery("harbor news")
        val found = search.state.await { it.query == "harbor news" && !it.isSearching && it.results.isNotEmpty() }
        assertEquals(listOf("Harbor News HD"), found.groupedResults[ContentType.LIVE]?.map { it.channel.title })

        search.setQuery("zebra")
        val none = search.state.await { it.query == "zebra" && !it.isSearching }
        assertTrue(none.results.isEmpty())
    }

    @Test
    fun liveTvShowsTheGuidesProgrammesForAChannel() {
        val live = LiveTVViewModel(
            library.channels, library.profiles, library.playlists, library.programmes,
            library.repositories.workManager, db.favoriteDao(), library.settings
        )
        val news = live.allChannels.await { it.isNotEmpty() }.single { it.title == "Harbor News HD" }
        live.loadEpgForChannels(listOf(news.id))
        val programmes = live.epgProgrammes.await { !it[news.id].isNullOrEmpty() }.getValue(news.id)
        assertTrue(programmes.map { it.title }.toString(), "Harbor News Hour" in programmes.map { it.title })
    }

    @Test
    fun liveTvListsTheCategoriesOfTheProfileSwitchedTo() {
        val live = LiveTVViewModel(
            library.channels, library.profiles, library.playlists, library.programmes,
            library.repositories.workManager, db.favoriteDao(), library.settings
        )
        assertEquals(listOf("News", "Sports"), live.availableCategories.await { it.size == 2 })
        runBlocking {
            val newsOnly = library.profiles.create("News only", ProfileType.ADULT, 2, filterAdultContent = false).id
            library.profiles.saveSelectedCategories(newsOnly.toLong(), setOf("News"))
            library.settings.edit { it[PreferencesKeys.CURRENT_PROFILE_ID] = newsOnly }
        }
        live.availableCategories.await { it == listOf("News") }
        // The caches are static: left running, this view model would reload them when the next test sets its profile.
        live.viewModelScope.cancel()
    }

    @Test
    fun aMovieOpensItsDetailAndGoesToMyList() {
        val movie = library.channel("The Quiet Harbor")
        val detail = ChannelDetailViewModel(
            SavedStateHandle(mapOf("channelId" to movie.id)),
            library.channels, db.profileChannelDataDao(), library.tmdb, library.settings
        )
        assertEquals("The Quiet Harbor", detail.channel.await { it != null }?.title)
        assertEquals(listOf("Night Freight"), detail.similarChannels.await { it.isNotEmpty() }.map { it.title })

        detail.onToggleMyList()
        assertTrue(detail.isInMyList.await { it })
        val myList = MyIpflixViewModel(library.profiles, library.continueWatching, library.tmdb, library.settings)
        assertEquals(listOf("The Quiet Harbor"), myList.favoriteChannels.await { it.isNotEmpty() }.map { it.title })
    }

    @Test
    fun titlesAddedToMyListShowInTheHomesWatchList() {
        val myList = setOf("The Quiet Harbor", "Night Freight")
        // Into the profile's channel data, as "My List" on the detail pages puts them.
        runBlocking { myList.forEach { library.profiles.toggleFavorite(library.profileId, library.channel(it).id) } }
        val home = HomeViewModel(library.homeLayout, library.tmdb, library.settings, library.bearCore)
        val watchList = home.homeSections.await { s -> s.any { it.sectionType == HomeSectionType.WATCH_LIST } }
            .single { it.sectionType == HomeSectionType.WATCH_LIST }
        assertEquals(myList, watchList.channels.map { it.title }.toSet())
    }

    @Test
    fun aSeriesShowsItsSeasonsAndEpisodes() {
        val episode = library.channel("Harbor Lights S01E01")
        val series = TvSeriesDetailViewModel(
            SavedStateHandle(mapOf("seriesChannelId" to episode.id)),
            library.channels, db.channelDao(), db.profileChannelDataDao(), library.tmdb, library.settings, library.playlists
        )
        val seasons = series.textSeasons.await { it.isNotEmpty() }
        assertEquals(listOf(1, 2), seasons.keys.sorted())
        assertEquals(listOf("Harbor Lights S02E01", "Harbor Lights S02E02"), seasons.getValue(2).map { it.first.title })
        assertEquals("Harbor Lights", series.seriesInfo.await { it != null }?.name)
    }

    @Test
    fun softUpdateAndTrialBannersFollowTheDeviceServiceState() {
        val home = HomeViewModel(library.homeLayout, library.tmdb, library.settings, library.bearCore)
        // The device service's answers are fed straight into the repository's state behind the check.
        fun <T> feed(field: String, value: T) = library.bearCore.javaClass.getDeclaredField(field).run {
            isAccessible = true
            @Suppress("UNCHECKED_CAST") (get(library.bearCore) as MutableStateFlow<T>).value = value
        }
        val soft = VersionInfo("1.1.0", "1.2.0", "1.0.0", needsUpdate = true, forceUpdate = false, updateUrl = "u")
        feed("_updateState", soft)
        feed("_entitlementState", EntitlementStatus("TRIAL", TrialInfo("2027-01-01", 5), "http://pay"))
        assertEquals(soft, home.showSoftUpdateBanner.await { it != null })
        assertEquals(5, home.showTrialBanner.await { it != null }?.remainingDays)
        assertEquals("http://pay", home.paywallUrl.await { it != null })
    }
}
