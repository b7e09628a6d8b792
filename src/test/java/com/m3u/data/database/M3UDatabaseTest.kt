package com.m3u.data.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.room.util.toSQLiteConnection
import app.content.AgeGroup
import app.database.SchemaCallback
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ContentType
import com.m3u.data.database.model.ContinueWatchingSummary
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.Programme
import kotlinx.coroutines.flow.first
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
class M3UDatabaseTest {
    private val database = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() = database.close()

    @Test
    fun writesAndReadsBackThroughTheDaos() = runBlocking {
        val playlistUrl = "http://localhost/list.m3u"
        DatabaseModule.providePlaylistDao(database).insertOrReplace(
            Playlist(title = "List", url = playlistUrl, source = DataSource.M3U, epgUrls = listOf("http://localhost/guide.xml"))
        )
        val channelDao = DatabaseModule.provideChannelDao(database)
        channelDao.insertOrReplaceAll(
            arrayOf(
                Channel(url = "http://localhost/1.ts", category = "News", title = "One", playlistUrl = playlistUrl, relationId = "one"),
                Channel(url = "http://localhost/2.ts", category = "News", title = "Two", playlistUrl = playlistUrl)
            )
        )
        val programmeDao = DatabaseModule.provideProgrammeDao(database)
        programmeDao.insertOrReplace(
            Programme("one", "http://localhost/guide.xml", 1_000L, 2_000L, "Morning", "", null, listOf("news"))
        )
        val profileId = DatabaseModule.provideProfileDao(database)
            .insert(Profile(name = "Me", type = AgeGroup.ADULT, avatarId = 1)).toInt()

        val stored = DatabaseModule.providePlaylistDao(database).getWithChannels(playlistUrl)!!
        assertEquals(DataSource.M3U, stored.playlist.source)
        assertEquals(listOf("One", "Two"), stored.channels.map { it.title }.sorted())
        val one = stored.channels.first { it.title == "One" }
        assertEquals("News", channelDao.get(one.id)!!.category)
        assertEquals(
            "Morning",
            programmeDao.getCurrent(listOf("http://localhost/guide.xml"), "one", 1_500L)!!.title
        )
        assertEquals("Me", DatabaseModule.provideProfileDao(database).get(profileId)!!.name)

        val channelData = DatabaseModule.provideProfileChannelDataDao(database)
        channelData.toggleFavorite(profileId, one.id)
        assertEquals(listOf(one.id), channelData.observeAllFavorites(profileId).first().map { it.id })

        val continueWatching = DatabaseModule.provideContinueWatchingDao(database)
        continueWatching.insert(
            ContinueWatchingSummary(
                profileId = profileId.toLong(), contentType = ContentType.LIVE, streamId = one.id,
                progressPercent = 0.5f, title = "One", updatedAt = 10L, lastWatchedAt = 10L
            )
        )
        assertEquals(one.id, continueWatching.getContinueWatching(profileId.toLong()).single().streamId)

        // The tables on disk are the ones the schema delegate validates.
        val connection = toSQLiteConnection(database.openHelper.writableDatabase)
        assertTrue(SchemaCallback(database as M3UDatabase_Impl).onValidateSchema(connection).isValid)
    }

    @Test
    fun missingRowsGiveNull() = runBlocking {
        assertNull(DatabaseModule.providePlaylistDao(database).get("http://localhost/none.m3u"))
        assertNull(DatabaseModule.provideChannelDao(database).get(42))
        assertNull(DatabaseModule.provideProfileChannelDataDao(database).get(1, 42))
    }
}
