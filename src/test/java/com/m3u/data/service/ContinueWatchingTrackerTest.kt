package com.m3u.data.service

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.test.core.app.ApplicationProvider
import app.content.AgeGroup
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ContentType
import com.m3u.data.database.model.ContinueWatchingSummary
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.repository.continuewatching.ContinueWatchingRepositoryImpl
import com.m3u.data.repository.playlist.Repositories
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContinueWatchingTrackerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val repositories = Repositories(context)
    private val database = repositories.database

    /** A movie paused half way through its hour. */
    private class HalfWayPlayer : SimpleBasePlayer(Looper.getMainLooper()) {
        override fun getState(): State = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlaylist(listOf(MediaItemData.Builder("film").setDurationUs(3_600_000_000L).build()))
            .setContentPositionMs(1_800_000L)
            .build()
    }

    @Test
    fun progressSavedWhilePlayingIsReadBackAndClearedWhenCompleted() = runBlocking {
        val url = "http://localhost/list.m3u"
        database.playlistDao().insertOrReplace(Playlist(title = "List", url = url))
        database.channelDao().insertOrReplaceAll(
            arrayOf(Channel(url = "http://h/movie/1.mp4", category = "Films", title = "Film", playlistUrl = url))
        )
        val channelId = repositories.channelRepository.getByPlaylistUrl(url).single().id
        val profileId = database.profileDao().insert(Profile(name = "Me", type = AgeGroup.ADULT, avatarId = 1))
        // As the Dagger component builds them (cases 34 and 39).
        val repository = ContinueWatchingRepositoryImpl(database.continueWatchingDao())
        val tracker = ContinueWatchingTracker(repository, repositories.channelRepository)
        val content = PlaybackContent(channelId, profileId, ContentType.MOVIE, "Film")
        val player = HalfWayPlayer()

        tracker.startTracking(player, content)
        repeat(200) {
            if (database.continueWatchingDao().findByStreamAndProfile(profileId, channelId) != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        tracker.onPause(player, content)
        val entry = repository.getContinueWatching(profileId).single()
        assertEquals(channelId, entry.streamId)
        assertEquals(1_800_000L, entry.progressMs)

        tracker.onEnded(player, content)
        tracker.stopTracking()
        assertEquals(emptyList<Any>(), repository.getContinueWatching(profileId))
    }

    @Test
    fun anEndedEpisodeAdvancesToTheNextOneBeyondFiveHundredOtherTitles() = runBlocking {
        val url = "http://localhost/big.m3u"
        database.playlistDao().insertOrReplace(Playlist(title = "Big", url = url))
        val films = (1..500).map { Channel(url = "http://h/movie/$it.mp4", category = "Films", title = "A film $it", playlistUrl = url, titleNorm = "a film $it") }
        val episodes = (1..2).map { Channel(url = "http://h/series/$it.mp4", category = "Shows", title = "Zed S01E0$it", playlistUrl = url, relationId = "77", titleNorm = "zed s01e0$it") }
        database.channelDao().insertOrReplaceAll((films + episodes).toTypedArray())
        val (first, second) = repositories.channelRepository.getByPlaylistUrl(url).filter { it.relationId == "77" }.sortedBy { it.title }
        val profileId = database.profileDao().insert(Profile(name = "Me", type = AgeGroup.ADULT, avatarId = 1))
        val repository = ContinueWatchingRepositoryImpl(database.continueWatchingDao())
        repository.upsert(ContinueWatchingSummary(profileId = profileId, contentType = ContentType.SERIES, streamId = first.id, seriesRelationId = "77", title = first.title, updatedAt = 1, lastWatchedAt = 1))

        ContinueWatchingTracker(repository, repositories.channelRepository)
            .onEnded(HalfWayPlayer(), PlaybackContent(first.id, profileId, ContentType.SERIES, first.title, relationId = "77"))
        assertEquals(second.id, database.continueWatchingDao().findByStreamAndProfile(profileId, first.id)?.currentEpisodeId)
    }

    @Test
    fun anEpisodeWithoutItsSeriesIdEndsWithoutFailing() = runBlocking {
        val tracker = ContinueWatchingTracker(ContinueWatchingRepositoryImpl(database.continueWatchingDao()), repositories.channelRepository)
        tracker.onEnded(HalfWayPlayer(), PlaybackContent(1, 1, ContentType.SERIES, "Episode"))
    }
}
