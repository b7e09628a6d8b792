package com.m3u.tv.screens

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.data.api.ApiModule
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ProfileType
import com.m3u.data.repository.bearcore.BearCoreRepository
import com.m3u.data.repository.continuewatching.ContinueWatchingRepositoryImpl
import com.m3u.data.repository.playlist.Repositories
import com.m3u.data.repository.profile.ProfileHomeLayoutRepositoryImpl
import com.m3u.data.repository.profile.ProfileRepositoryImpl
import com.m3u.data.repository.tmdb.TmdbRepositoryImpl
import com.m3u.data.service.ProvidedServicesModule
import com.m3u.stubs.TmdbStub
import com.m3u.stubs.library.LibraryStub
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The view models' scope (Dispatchers.Main) on a thread of its own, as the main thread waits for
 * their flows; set once for all tests of a class and never reset, since a view model of an ended
 * test may still be reading it, and changing it then fails ("used concurrently").
 */
@OptIn(ExperimentalCoroutinesApi::class)
val viewModelMain by lazy { Executors.newSingleThreadExecutor().asCoroutineDispatcher().also { Dispatchers.setMain(it) } }

/**
 * The repositories the browse view models take, as the Dagger component builds them, over an
 * in-memory database holding the library stand-in (live channels with a guide, movies in two
 * categories, a series with two seasons), imported for one profile that is the current one.
 */
class BrowseLibrary(context: Context) {
    init {
        TmdbStub.start()
    }

    val repositories = Repositories(context)
    val database = repositories.database
    val playlists = repositories.playlistRepository
    val channels = repositories.channelRepository
    val programmes = repositories.programmeRepository
    val settings = ProvidedServicesModule.provideSettings(context)
    private val retrofit = ApiModule.provideRetrofitBuilder(ApiModule.provideOkhttpClient())
    val tmdb = TmdbRepositoryImpl(ApiModule.provideTmdbApi(retrofit), database.tmdbCacheDao(), database.channelDao())
    val bearCore = BearCoreRepository(context, ApiModule.provideBearCoreApi(retrofit), database.playlistDao())
    val continueWatching = ContinueWatchingRepositoryImpl(database.continueWatchingDao())
    val homeLayout = ProfileHomeLayoutRepositoryImpl(
        database.profileHomeSectionPreferenceDao(),
        database.profileCategoryPreferenceDao(),
        channels,
        continueWatching,
        playlists,
        database.profileChannelDataDao()
    )
    val profiles = ProfileRepositoryImpl(
        database.profileDao(),
        database.profileCategoryPreferenceDao(),
        database.profileChannelDataDao(),
        homeLayout
    )
    lateinit var playlistUrl: String
    var profileId = 0

    /** Imports the playlist and its guide, and makes a profile that chose every category current. */
    fun import() = runBlocking {
        playlistUrl = LibraryStub.url("library.m3u")
        playlists.m3uOrThrow("Library", playlistUrl)
        playlists.addEpgUrlToAllPlaylists(LibraryStub.url("guide.xml"))
        programmes.checkOrRefreshProgrammesOrThrow(playlistUrl, ignoreCache = true)
        val categories = playlists.getCategoriesByPlaylistUrlIgnoreHidden(playlistUrl, "").toSet()
        profileId = profiles.create("Viewer", ProfileType.ADULT, 1, filterAdultContent = false).id
        profiles.saveSelectedCategories(profileId.toLong(), categories)
        settings.edit { it[PreferencesKeys.CURRENT_PROFILE_ID] = profileId }
    }

    fun channel(title: String): Channel = runBlocking { channels.getByPlaylistUrl(playlistUrl).single { it.title == title } }
}

/** The first value of the flow that meets [predicate], waiting at most ten seconds. */
fun <T> Flow<T>.await(predicate: (T) -> Boolean): T = runBlocking {
    var last: Any? = null
    withTimeoutOrNull(10_000) { first { last = it; predicate(it) } } ?: throw AssertionError("Gave up waiting, last value: $last")
}
