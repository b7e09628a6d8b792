package com.m3u.tv.screens.series

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.m3u.data.api.ApiModule
import com.m3u.data.repository.tmdb.TmdbRepositoryImpl
import com.m3u.data.service.MediaCommand
import com.m3u.data.service.PlayerFixture
import com.m3u.stubs.xtream.XtreamStub
import com.m3u.tv.componentActivityChain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An Xtream series of the stand-in provider, from its detail page to the end of an episode. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w1280dp-h720dp-television")
class SeriesEpisodesTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = componentActivityChain(rule)

    private val fixture = PlayerFixture(ApplicationProvider.getApplicationContext())
    private val db = fixture.database

    @After
    fun close() = fixture.close()

    @Test
    fun anXtreamEpisodePlaysFromTheDetailAndTheNextOneIsOfferedAtItsEnd() {
        fixture.store()
        runBlocking { fixture.repositories.playlistRepository.xtreamOrThrow("Stub", XtreamStub.start(), "demo", "demo", "series") }
        val show = runBlocking { db.channelDao().getByRelationId("301") }.single()
        val tmdb = TmdbRepositoryImpl(
            ApiModule.provideTmdbApi(ApiModule.provideRetrofitBuilder(ApiModule.provideOkhttpClient())),
            db.tmdbCacheDao(), db.channelDao()
        )
        val series = TvSeriesDetailViewModel(
            SavedStateHandle(mapOf("seriesChannelId" to show.id)),
            fixture.repositories.channelRepository, db.channelDao(), db.profileChannelDataDao(), tmdb,
            fixture.settings, fixture.repositories.playlistRepository
        )
        val played = mutableListOf<Int>()
        rule.setContent { TvSeriesDetailScreen(onPlayEpisode = { played += it }, onSimilarShow = {}, onBackPressed = {}, viewModel = series) }
        rule.waitUntilAtLeastOneExists(hasText("Play S1 E1"), 10_000)
        rule.onNodeWithText("S1 E1").performSemanticsAction(SemanticsActions.OnClick)
        val episode = runBlocking { db.channelDao().get(played.single()) }!!
        assertTrue(episode.url, episode.url.endsWith("/series/demo/demo/3011.mp4"))

        // As the series detail's route plays it, on the player screen's model.
        val player = fixture.channelViewModel()
        fixture.run { fixture.manager.play(MediaCommand.Common(episode.id)) }
        assertTrue(fixture.runUntil(20_000) { player.nextEpisode.value != null })
        assertEquals("3012", player.nextEpisode.value?.episode?.id)
    }
}
