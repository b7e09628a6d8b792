package com.m3u.data.repository.tmdb

import com.m3u.data.api.ApiModule
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.TmdbCacheDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ContentType
import com.m3u.data.database.model.TmdbCache
import com.m3u.stubs.TmdbStub
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TmdbRepositoryTest {
    private val stub = TmdbStub.start()

    // M3UDatabase does not open yet: tmdb_cache is kept in a map, by channel id as its unique index.
    private val rows = mutableMapOf<Int, TmdbCache>()
    private val cacheDao = Proxy.newProxyInstance(
        TmdbCacheDao::class.java.classLoader, arrayOf(TmdbCacheDao::class.java)
    ) { _, method, args ->
        when (method.name) {
            "insertOrReplace" -> (args[0] as TmdbCache).let { rows[it.channelId] = it; 1L }
            "getByChannelId" -> rows[args[0]]
            "getByChannelIds" -> (args[0] as List<*>).mapNotNull { rows[it] }
            "deleteExpired" -> rows.values.filter { it.lastUpdated < args[0] as Long }
                .onEach { rows.remove(it.channelId) }.size
            else -> error(method.name)
        }
    } as TmdbCacheDao
    private val channelDao = Proxy.newProxyInstance(
        ChannelDao::class.java.classLoader, arrayOf(ChannelDao::class.java)
    ) { _, method, _ -> error(method.name) } as ChannelDao

    // The constructor arguments the Dagger component passes (cases 23-25).
    private val repository = TmdbRepositoryImpl(
        ApiModule.provideTmdbApi(ApiModule.provideRetrofitBuilder(ApiModule.provideOkhttpClient())),
        cacheDao,
        channelDao
    )

    private fun channel(id: Int, title: String, type: ContentType) = Channel(
        url = "http://example.invalid/$id", category = "Imported", title = title,
        playlistUrl = "http://example.invalid/list.m3u", id = id, contentType = type.name
    )

    @Test
    fun fetchesFromTmdbCachesServesFromCacheAndCleansExpired() = runBlocking {
        val movie = channel(1, "The Quiet Harbor (2019) 4K", ContentType.MOVIE)
        val show = channel(2, "Harbor Lights S01E02", ContentType.SERIES)
        val unknown = channel(3, "No Such Film", ContentType.MOVIE)

        val fetched = repository.getMetadataBatch(listOf(movie, show, unknown), 2).toList().last()
        assertEquals(setOf(movie.id, show.id), fetched.keys)
        assertEquals(1001, fetched.getValue(movie.id).tmdbId)
        assertEquals(listOf("Drama", "Mystery"), fetched.getValue(movie.id).genres)
        assertEquals("https://image.tmdb.org/t/p/w500/harbor-lights.jpg", fetched.getValue(show.id).posterUrl)

        val requests = stub.requests.get()
        assertEquals(fetched, repository.getMetadataBatch(listOf(movie, show), 2).first())
        assertEquals(requests, stub.requests.get())
        assertNull(repository.getMetadata(unknown, 2).first())

        rows[movie.id] = rows.getValue(movie.id).copy(lastUpdated = 0)
        assertEquals(1, repository.clearExpiredCache())
        assertFalse(repository.hasCachedMetadata(movie.id))
        assertTrue(repository.hasCachedMetadata(show.id))
    }
}
