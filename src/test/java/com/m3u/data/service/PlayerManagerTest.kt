package com.m3u.data.service

import android.app.Application
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.m3u.data.database.model.ContentType
import com.m3u.stubs.files.FileStub
import com.m3u.stubs.xtream.XtreamStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerManagerTest {
    private val fixture = PlayerFixture(ApplicationProvider.getApplicationContext())
    private val manager = fixture.manager

    @After
    fun close() = fixture.close()

    @Test
    fun playsTheLocalStream() {
        val (news) = fixture.store("Stub News" to ("sample.ts" to "LIVE"))

        fixture.run { manager.play(MediaCommand.Common(news.id)) }

        assertTrue(fixture.runUntil { manager.playbackState.value == Player.STATE_READY })
        assertEquals("Stub News", manager.channel.value?.title)
        assertEquals(fixture.playlistUrl, manager.playlist.value?.url)
        assertNull(manager.playerError.value)
    }

    @Test
    fun aMovieStoppedHalfWayResumesWhereItStopped() {
        val (movie) = fixture.store("Movie" to ("tracks.mkv" to "MOVIE"))
        val entries = fixture.database.continueWatchingDao()
        fun entry() = runBlocking { entries.findByStreamAndProfile(fixture.profileId.toLong(), movie.id) }
        fixture.run { manager.play(MediaCommand.Common(movie.id)) }
        assertTrue(fixture.runUntil { manager.playbackState.value == Player.STATE_READY && entry() != null })

        val player = manager.player.value!!
        player.seekTo(2_000)
        assertTrue(fixture.runUntil { player.currentPosition >= 2_000 && manager.playbackState.value == Player.STATE_READY })
        manager.release()

        assertTrue(fixture.runUntil { (entry()?.progressMs ?: 0) >= 2_000 })
        val stoppedAt = entry()!!.progressMs
        assertEquals(ContentType.MOVIE, entry()!!.contentType)

        fixture.run { manager.play(MediaCommand.Common(movie.id)) }
        assertTrue(fixture.runUntil { manager.playbackState.value == Player.STATE_READY })
        val resumedAt = manager.player.value!!.currentPosition
        assertTrue("resumed at $resumedAt, stopped at $stoppedAt", resumedAt in stoppedAt - 100..stoppedAt + 500)
    }

    @Test
    fun anM3uSeriesWithoutTvgIdPlaysToItsEndAndStaysInContinueWatching() {
        fixture.store()
        XtreamStub.start() // serves the episodes' /series/ stream URLs
        val url = FileStub.url("series.m3u")
        runBlocking { fixture.repositories.playlistRepository.m3uOrThrow("Series", url) }
        val (first, last) = runBlocking { fixture.repositories.channelRepository.getByPlaylistUrl(url) }.sortedBy { it.title }
        val entries = fixture.database.continueWatchingDao()
        fun entry(id: Int) = runBlocking { entries.findByStreamAndProfile(fixture.profileId.toLong(), id) }

        // The first episode ends: the series stays, at its next episode.
        fixture.run { manager.play(MediaCommand.Common(first.id)) }
        assertTrue(fixture.runUntil { entry(first.id)?.currentEpisodeId == last.id })
        assertEquals(first.seriesKey, entry(first.id)?.seriesRelationId)

        // The last one ends: the series is finished and leaves the list.
        fixture.run { manager.play(MediaCommand.Common(last.id)) }
        assertTrue(fixture.runUntil { manager.playbackState.value == Player.STATE_ENDED && entry(first.id) == null })
        assertNull(entry(last.id))
    }
}
