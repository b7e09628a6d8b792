package app.ui.playlist

import android.app.Application
import android.os.Looper
import app.content.AgeGroup
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.data.api.ApiModule
import com.m3u.data.database.M3UDatabase
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.parser.xtream.XtreamParserImpl
import com.m3u.data.repository.tmdb.TmdbRepository
import com.m3u.data.service.ProvidedServicesModule
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val database = Room.inMemoryDatabaseBuilder(context, M3UDatabase::class.java).build()
    private val settings = ProvidedServicesModule.provideSettings(context)

    @After
    fun close() = database.close()

    private fun movie(id: Int, category: String, playlistUrl: String) = Channel(
        url = "http://localhost/movie/u/p/$id.mp4", category = category, title = "Movie $id",
        playlistUrl = playlistUrl, id = id, contentType = "MOVIE", xtreamYear = 2000 + id
    )

    private fun BrowseViewModel.awaitLoaded(): List<Int> {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!isLoading.value) return entries.value.map { it.channel.id }
            Thread.sleep(10)
        }
        error("still loading")
    }

    @Test
    fun showsTheSelectedSourcesMoviesWithoutAdultCategoriesForAFilteringProfile() {
        val m3u = "http://localhost/list.m3u"
        val xtream = "http://localhost/xtream-list"
        runBlocking {
            database.playlistDao().insertOrReplaceAll(
                Playlist(title = "M3U", url = m3u, source = DataSource.M3U, adultCategories = listOf("Late Night")),
                Playlist(title = "Xtream", url = xtream, source = DataSource.Xtream)
            )
            database.channelDao().insertOrReplaceAll(
                arrayOf(
                    movie(1, "Drama", m3u), movie(2, "Late Night", m3u), movie(3, "XXX Films", m3u),
                    movie(4, "Drama", xtream)
                )
            )
            val profileId = database.profileDao().insert(Profile(name = "Kid", type = AgeGroup.KID, avatarId = 0, filterAdultContent = true))
            settings.edit { it[PreferencesKeys.CURRENT_PROFILE_ID] = profileId.toInt() }
        }
        val tmdb = Proxy.newProxyInstance(
            TmdbRepository::class.java.classLoader, arrayOf(TmdbRepository::class.java)
        ) { _, method, _ -> error(method.name) } as TmdbRepository
        val viewModel = BrowseViewModel(
            database.channelDao(), database.playlistDao(), database.profileDao(),
            XtreamParserImpl(ApiModule.provideOkhttpClient()), tmdb, settings
        )

        viewModel.loadContent("MOVIE")
        // "Late Night" is a playlist's adult category and "XXX Films" matches a keyword.
        assertEquals(listOf(1), viewModel.awaitLoaded())

        viewModel.selectSource(PlaylistType.XTREAM)
        assertEquals(listOf(4), viewModel.awaitLoaded())
    }
}
