package com.m3u.tv.screens

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.m3u.business.foryou.MoviesViewModel
import com.m3u.tv.componentActivityChain
import com.m3u.tv.screens.home.EnhancedHomeScreen
import com.m3u.tv.screens.home.HomeViewModel
import com.m3u.tv.screens.livetv.LiveTVBrowseScreen
import com.m3u.tv.screens.livetv.LiveTVViewModel
import com.m3u.tv.screens.movies.MoviesScreen
import com.m3u.tv.screens.myipflix.MyIpflixCategoryScreen
import com.m3u.tv.screens.myipflix.MyIpflixCategoryViewModel
import com.m3u.tv.screens.series.TvSeriesDetailScreen
import com.m3u.tv.screens.series.TvSeriesDetailViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The browse screens drawn from their view models on the library stand-in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w1280dp-h720dp-television")
class BrowseScreensComposeTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = componentActivityChain(rule)

    private val library = BrowseLibrary(ApplicationProvider.getApplicationContext()).apply { import() }
    private val db = library.database

    private fun waitForText(text: String) = rule.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    @Test
    fun homeAndMoviesTabsDrawTheirRails() {
        val home = HomeViewModel(library.homeLayout, library.tmdb, library.settings, library.bearCore)
        val movies = MoviesViewModel(library.playlists, library.channels, library.profiles, db.favoriteDao(), library.tmdb, library.settings)
        val tab = mutableStateOf("home")
        val opened = mutableListOf<Int>()
        rule.setContent {
            if (tab.value == "home") EnhancedHomeScreen(
                onNavigateToVideo = {}, onNavigateToMovieDetail = { opened += it }, onNavigateToSeriesDetail = {},
                onNavigateToCustomizeHome = {}, onNavigateToCategory = { _, _, _ -> }, viewModel = home
            )
            else MoviesScreen(navigateToPlaylist = {}, navigateToChannelDetail = { opened += it },
                navigateToCategoryDetail = { _, _, _ -> }, viewModel = movies)
        }
        waitForText("Recently Added Movies")
        rule.onAllNodesWithText("Night Freight").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(listOf(library.channel("Night Freight").id), opened)

        tab.value = "movies"
        waitForText("Drama Movies")
        waitForText("Family Movies")
    }

    @Test
    fun seriesDetailShowsTheEpisodesOfTheChosenSeason() {
        val series = TvSeriesDetailViewModel(
            SavedStateHandle(mapOf("seriesChannelId" to library.channel("Harbor Lights S01E01").id)),
            library.channels, db.channelDao(), db.profileChannelDataDao(), library.tmdb, library.settings, library.playlists
        )
        val played = mutableListOf<Int>()
        rule.setContent { TvSeriesDetailScreen(onPlayEpisode = { played += it }, onSimilarShow = {}, onBackPressed = {}, viewModel = series) }
        waitForText("Harbor Lights S01E02")
        rule.onNodeWithText("Season 2").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Harbor Lights S02E01")
        rule.onAllNodesWithText("Harbor Lights S02E02").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(listOf(library.channel("Harbor Lights S02E02").id), played)
    }

    @Test
    fun myIpflixsViewAllListsTheTitlesAddedToMyList() {
        // Into the profile's channel data, as "My List" on the detail pages puts them.
        runBlocking { listOf("The Quiet Harbor", "Night Freight").forEach { library.profiles.toggleFavorite(library.profileId, library.channel(it).id) } }
        // Made as the screen opens, as hiltViewModel() makes it.
        rule.setContent {
            MyIpflixCategoryScreen("favorites", onChannelClick = {}, onBack = {},
                viewModel = remember { MyIpflixCategoryViewModel(library.profiles, library.tmdb, library.settings) })
        }
        waitForText("The Quiet Harbor")
        waitForText("Night Freight")
    }

    @Test
    fun liveTvDrawsTheGuideOfTheChannels() {
        val live = LiveTVViewModel(
            library.channels, library.profiles, library.playlists, library.programmes,
            library.repositories.workManager, db.favoriteDao(), library.settings
        )
        rule.setContent { LiveTVBrowseScreen(onChannelSelected = {}, viewModel = live) }
        waitForText("Harbor News Hour")
        waitForText("Cup Final")
        // With no key pressed, the info panel (the only place that draws a description) shows the
        // first channel's programme on air, loaded after the panel's first pass.
        waitForText("The day in the harbor.")
    }
}
