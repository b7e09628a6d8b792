/*
 * Turns a single Function1 class into many different callbacks, picked by the integer kind given
 * at construction. The values first and second are fixed when the object is built, and p is the
 * argument of each call. Each branch casts these three values to the types that kind expects, so
 * pairing a kind with the wrong values throws ClassCastException when the callback is invoked.
 * Branches either start work, update view-model state, build a DisposeCallback, pass the values on
 * to another function, or have a DAO's entityAdapter write an entity, with p as the connection and
 * second as the entity.
 */
package app.background

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.compose.PlayerSurfaceKt
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ContinueWatchingSummary
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.FollowedSeries
import com.m3u.data.database.model.MovieList
import com.m3u.data.database.model.PinnedChannel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.ProfileChannelData
import com.m3u.data.database.model.Programme
import com.m3u.data.database.model.RecentLiveChannel
import com.m3u.data.database.model.TmdbCache
import io.ktor.http.HeaderValueParam
import io.ktor.http.Parameters
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.network.sockets.CIOReaderKt
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.CreatePluginUtilsKt
import io.ktor.server.http.PushKt
import io.ktor.server.http.content.StaticContentConfig
import io.ktor.server.response.ResponsePushBuilder
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.database.queries.ProfileCategoryPreferenceDaoImpl
import app.database.queries.ProfileHomeSectionPreferenceDaoImpl
import app.database.queries.ProgrammeDaoWrapper
import app.database.queries.TmdbCacheDaoImpl
import app.database.queries.RecentLiveChannelDaoWrapper
import app.database.queries.PlaylistDaoWrapper
import app.database.queries.ChannelDaoImpl
import app.database.queries.ContinueWatchingDaoImpl
import app.database.queries.FavoriteDaoImpl
import app.database.queries.FollowedSeriesDaoImpl
import app.database.queries.MovieListDaoImpl
import app.database.queries.PinnedChannelDaoImpl
import app.database.queries.ChannelQueries

/**
 * Any kind outside 0 to 28, including a negative one, goes to the else branch, which expects first
 * to be a TmdbCacheDaoImpl.
 */
class LambdaAdapter(val first: Any?, val second: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 launches a ControllerTask in the given scope and returns Unit at once,
                // without waiting for the task to finish.
                val scope = first as CoroutineScope
                val controller = second as g5.c0_2
                val route = p as String
                scope.launch { ControllerTask(controller, route, 0).run() }
                Unit
            }

            1 -> PlayerSurfaceKt.c(first as Function1<*, *>, second as v0.z0_2, p as Context)
            // Kinds 2, 3, 6 and 9 return a new DisposeCallback object rather than Unit, so the
            // caller receives it as the result of invoke.
            2 -> app.cache.DisposeCallback(first as app.ui.playlist.ChannelSession, second as d0.b0_2, 0)
            3 -> app.cache.DisposeCallback(first as app.ui.ChannelDatabase, second as d0.b0_2, 1)
            4 -> HttpAuthHeader.Parameterized.a(first as HttpAuthHeader.Parameterized, second as HeaderValueEncoding, p as HeaderValueParam)
            5 -> {
                val destination = first as g5.x
                val controllerState = (second as g5.c0_2).b
                val options = p as g5.g0_2
                val builder = options.a
                // These two builder resets happen for every destination, before the type check
                // below.
                builder.g = 0
                builder.h = 0
                if (destination is g5.z_2) {
                    // The options below are applied only when no hierarchy entry matches the current entry's `i`
                    for (item in j6.r_2.S(destination)) {
                        val current = controllerState.j()
                        // A match returns early, so neither the call on options nor the changes to
                        // e and f happen, but the resets above remain.
                        if (item == current?.i) {
                            return Unit
                        }
                    }
                    // generateSequence ends at the first null from the step, so last() gives the
                    // final non-null element; if k() returns null the sequence is empty and last()
                    // throws NoSuchElementException.
                    options.a((generateSequence<Any>(controllerState.k(), app.callbacks.SequenceStep(28)).last() as g5.x).f.b)
                    options.e = false
                    options.f = true
                }
                Unit
            }

            6 -> app.cache.DisposeCallback(first as app.home.HomeViewModel, second as c0.d0_2, 3)
            7 -> {
                val viewModel = first as app.home.HomeViewModel
                // Kind 7 writes both values to the view model and returns nothing else.
                viewModel.searchQuery = second as String
                viewModel.activeRequestId = p as Int
                Unit
            }

            8 -> {
                val vm = first as app.feed.LiveTVViewModel
                val lambda = second as kotlin.jvm.functions.Function1<Boolean, Unit>
                val categoryId = p as String?
                val channelsState = vm.categoryChannelsState
                val loadingState = vm.categoryLoadingState
                val stateObj = vm.selectedTab
                val oldValue0 = stateObj.value
                // The category state is only updated when the new id differs from the current
                // selection; selecting the same id again goes straight to the resets below.
                if (categoryId != oldValue0) {
                    stateObj.value = categoryId
                    // The two fixed ids and null clear the channel list and loading flag without
                    // checking the cache or starting a load.
                    if (categoryId == "ALL" || categoryId == "FAVORITES" || categoryId == null) {
                        channelsState.value = emptyList()
                        loadingState.value = false
                    } else {
                        // containsKey counts a key that is mapped to null as a hit, and that case
                        // shows an empty list instead of starting a load.
                        val cached = app.feed.LiveTVViewModel.categoryCache.containsKey(categoryId)
                        if (cached) {
                            val cachedItems = app.feed.LiveTVViewModel.categoryCache[categoryId]
                            channelsState.value = cachedItems ?: emptyList()
                            loadingState.value = false
                        } else {
                            channelsState.value = emptyList()
                            // The loading flag is set to true and the list is cleared before the
                            // launch, so the loading state is visible while lazyLoadCategory runs
                            // in viewModelScope.
                            loadingState.value = true
                            vm.viewModelScope.launch { vm.lazyLoadCategory(categoryId) }
                        }
                    }
                }
                // These resets run on every call, whether or not the category changed, and the
                // callback always receives false.
                vm.setRefreshing(false)
                lambda.invoke(false)
                vm.currentIndex = 0
                vm.lastUpdateTime = 0L
                Unit
            }

            9 -> {
                val view = first as View
                val player = second as app.player.PlayerViewModel
                // Kind 9 turns on keepScreenOn as soon as it is invoked, then returns a
                // DisposeCallback built with the same view and player.
                view.keepScreenOn = true
                app.cache.DisposeCallback(view, player, 6)
            }

            10 -> {
                PushKt.a(first as String, second as Parameters, p as ResponsePushBuilder)
            }

            11 -> {
                val items = first as List<*>
                val state = second as v0.y0_2
                val scope = p as c0.h_2
                // Adds one entry per list element with its key, content type and content
                val key = androidx.media3.ui.compose.a_2(11)
                // Kind 11 registers one entry per list element; a ContentTypeProvider and an
                // ItemContent are built around the same items list, and ItemContent also receives
                // the state object.
                val size = items.size
                val keyProvider = app.keys.ItemKeyProvider(key, items, 21)
                val contentType = app.cache.ContentTypeProvider(items, 6)
                val content = app.content.ItemContent(items, state, 0)
                scope.o(size, keyProvider, contentType, d1.h_2(-1091073711, content, true))
                Unit
            }

            12 -> {
                CIOReaderKt.a(first as kotlin.jvm.internal.e0_2, second as ReadableByteChannel, p as ByteBuffer)
            }

            13 -> {
                CreatePluginUtilsKt.b(first as String, second as Function1<*, *>, p as ApplicationCallPipeline)
            }

            14 -> {
                StaticContentConfig.d(first as Function1<*, *>, second as StaticContentConfig<*>, p)
            }

            // Kinds 15 to 28 and the else branch take the connection from p and the entity or list
            // from second; some branches return Unit explicitly, and others return whatever the
            // adapter call returns.
            15 -> {
                (first as ChannelDaoImpl).entityAdapter.P(p as z5.a_2, second as Array<Channel>)
                Unit
            }

            // With no explicit Unit, this branch and kinds 18, 21, 28 and else return the adapter
            // call's result to the caller.
            16 -> {
                (first as ContinueWatchingDaoImpl).entityAdapter.Q(p as z5.a_2, second as ContinueWatchingSummary)
            }

            17 -> {
                (first as FavoriteDaoImpl).entityAdapter.O(p as z5.a_2, second as Favorite)
                Unit
            }

            18 -> {
                (first as FollowedSeriesDaoImpl).entityAdapter.Q(p as z5.a_2, second as FollowedSeries)
            }

            19 -> {
                (first as MovieListDaoImpl).entityAdapter.O(p as z5.a_2, second as MovieList)
                Unit
            }

            20 -> {
                (first as PinnedChannelDaoImpl).entityAdapter.O(p as z5.a_2, second as PinnedChannel)
                Unit
            }

            21 -> {
                (first as PlaylistDaoWrapper).entityAdapter.Q(p as z5.a_2, second as Playlist)
            }

            22 -> {
                val playlistDao = first as PlaylistDaoWrapper
                val connection = second as z5.a_2
                val relations = p as q.e_2
                // Kind 22 loads related data through the DAO rather than writing an entity, with
                // second as the connection and p as the relation holder.
                playlistDao.loadRelationship(connection, relations)
                Unit
            }

            23 -> {
                (first as ProfileCategoryPreferenceDaoImpl).entityAdapter.N(p as z5.a_2, second as List<*>)
                Unit
            }

            24 -> {
                (first as ChannelQueries).entityAdapter.O(p as z5.a_2, second as ProfileChannelData)
                Unit
            }

            25 -> {
                (first as ProfileHomeSectionPreferenceDaoImpl).entityAdapter.N(p as z5.a_2, second as List<*>)
                Unit
            }

            26 -> {
                (first as ProgrammeDaoWrapper).entityAdapter.O(p as z5.a_2, second as Programme)
                Unit
            }

            27 -> {
                (first as ProgrammeDaoWrapper).entityAdapter.P(p as z5.a_2, second as Array<Programme>)
                Unit
            }

            28 -> {
                (first as RecentLiveChannelDaoWrapper).entityAdapter.Q(p as z5.a_2, second as RecentLiveChannel)
            }

            else -> {
                (first as TmdbCacheDaoImpl).entityAdapter.Q(p as z5.a_2, second as TmdbCache)
            }
        }
    }
}
