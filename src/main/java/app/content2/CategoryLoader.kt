/*
 * Builds the movie and series home screens as flows of ContentState snapshots, reading categories
 * from the playlist repository and channels from the channel repository. Both functions run in the
 * same order: raise the view model's loading flag, emit an empty state and stop when there are no
 * playlists, otherwise emit a latest-items row, gather the categories each eligible playlist can
 * supply, fetch their channels ten categories at a time, and emit the growing row list after each
 * playlist. Progress goes both to the view model and to LoadProgressTracker, and the view model is
 * marked loaded just before the final emit.
 */
package app.content2

import android.util.Log
import app.coroutines2.ChannelRepositoryImpl
import extensions.isSeries
import extensions.isVod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import playlists.PlaylistRepositoryImpl
import progress.LoadProgressTracker
import progress.LoadSection
import source.DataSource

/**
 * Stateless helper; all state lives in the view model passed to each call or in locals of the
 * running flow.
 */
internal object CategoryLoader {

    /**
     * Movie states use the first ContentState slot for latest movies and the third for category
     * rows; the second slot is empty in every emit.
     */
    fun loadMovies(
        viewModel: ForyouViewModel,
        input: ForyouCategoriesInput,
    ): Flow<ContentState> = flow {
        // Every exit path clears this flag again: the early return below and the end of the flow.
        viewModel.loadingState.value = true
        val startTime = System.currentTimeMillis()

        val playlists = input.playlists
        val profile = input.profile
        val selectedCategories = input.selectedCategories

        Log.d("MoviesVM", "⏱ START loading | playlists=${playlists.size} selectedCats=${selectedCategories.size}")

        // With no playlists the tracker is finished with 0 ms without start being called, and the
        // single emit is all empty.
        if (playlists.isEmpty()) {
            Log.d("MoviesVM", "⏱ No playlists, done in ${System.currentTimeMillis() - startTime}ms")
            viewModel.loadingState.value = false
            LoadProgressTracker.finish(LoadSection.MOVIES, 0L)
            emit(ContentState(emptyList(), emptyList(), emptyList()))
            return@flow
        }

        // The adult names of all playlists are merged into one set, so a name declared adult by
        // one playlist also hides that name in every other playlist.
        val adultCategories = if (profile != null && profile.filterAdultContent) {
            playlists.keys.flatMap { it.adultCategories }.toSet()
        } else {
            emptySet()
        }

        // An exact, case-sensitive set match is tried first, then lowercase keyword matching; for
        // example "Erotic Cinema" lowercases to "erotic cinema", contains "erotic" and is hidden.
        fun isAdultCategory(category: String): Boolean {
            if (profile == null || !profile.filterAdultContent) return false
            if (category in adultCategories) return true
            val lower = category.lowercase()
            return lower.contains("adult") || lower.contains("xxx") || lower.contains("18+") ||
                lower.contains("+18") || lower.contains("porn") || lower.contains("erotic") ||
                lower == "adults"
        }

        // The count comes straight from the DAO, so neither the selected categories nor the adult
        // filter affect it.
        viewModel.movieCount.value =
            (viewModel.channelRepository as ChannelRepositoryImpl).channelDao.countMovieChannels()

        val latestStart = System.currentTimeMillis()
        // Sixty are fetched so that removing adult ones still tends to leave enough to fill the
        // twenty kept.
        val latestMovies = (viewModel.channelRepository as ChannelRepositoryImpl)
            .getLatestMovies(60, selectedCategories)
            .filter { channel ->
                profile == null || !profile.filterAdultContent || !isAdultCategory(channel.category)
            }
            .take(20)
        Log.d("MoviesVM", "⏱ Latest movies: ${latestMovies.size} in ${System.currentTimeMillis() - latestStart}ms")

        // When nothing survives, collectors see nothing until the first playlist batch or the
        // final emit.
        if (latestMovies.isNotEmpty()) {
            emit(ContentState(latestMovies, emptyList(), emptyList()))
            Log.d("MoviesVM", "⏱ First emit (latest movies) at ${System.currentTimeMillis() - startTime}ms")
        }

        val categories = mutableListOf<CategoryRow>()
        viewModel.progress.value = 0f

        // Collect the movie categories of every playlist that can provide them
        val playlistCategories = mutableListOf<MoviePlaylistCategories>()
        for ((playlist, _) in playlists) {
            // A playlist flagged as series is skipped even when its source is Categorized; a
            // playlist that is neither VOD nor Categorized is skipped as well.
            if (!playlist.isSeries && (playlist.isVod || playlist.source == DataSource.Categorized)) {
                val allCategories = (viewModel.playlistRepository as PlaylistRepositoryImpl)
                    .getCategories(playlist.url, "")

                var visibleCategories = allCategories.filter { !isAdultCategory(it) }
                // The match is whole-name and case-insensitive: a selection of "action" keeps
                // "Action" but drops "Action HD". An empty selection keeps every non-adult
                // category.
                if (selectedCategories.isNotEmpty()) {
                    visibleCategories = visibleCategories.filter { category ->
                        selectedCategories.any { it.equals(category, ignoreCase = true) }
                    }
                }

                // Mixed playlists only keep categories that look like movie categories
                val movieCategories = if (!playlist.isVod) {
                    // Plain substring matching: "Sci-Fi Films" is kept through "film", while
                    // "Sports" is dropped.
                    visibleCategories.filter {
                        val lower = it.lowercase()
                        lower.contains("film") || lower.contains("movie") ||
                            lower.contains("cinema") || lower.contains("sinema")
                    }
                } else {
                    visibleCategories
                }

                // Playlists left with no categories are not added, so they never count toward the
                // progress total.
                if (movieCategories.isNotEmpty()) {
                    playlistCategories.add(MoviePlaylistCategories(playlist, movieCategories))
                }
                Log.d("MoviesVM", "⏱ ${playlist.title}: ${allCategories.size} total → ${movieCategories.size} movie cats (isVod=${playlist.isVod})")
            }
        }

        // This sum is the progress denominator, fixed before any channels are fetched.
        val totalCategories = playlistCategories.sumOf { it.categories.size }
        LoadProgressTracker.start(LoadSection.MOVIES)
        Log.d("MoviesVM", "⏱ Total movie categories: $totalCategories across ${playlistCategories.size} playlists (chunked batch, chunk=10)")

        val chunkSize = 10
        var loadedCategories = 0
        for (entry in playlistCategories) {
            // Counts are fetched once per playlist and looked up by exact category name for each
            // row.
            val counts = (viewModel.channelRepository as ChannelRepositoryImpl)
                .getCategoryCounts(entry.playlist.url)

            // For example, 23 categories give chunks of 10, 10 and 3, so three channel queries run
            // for that playlist.
            for (chunk in entry.categories.chunked(chunkSize)) {
                // The result is keyed by category name; a name missing from the map is treated as
                // an empty list below.
                val channelsByCategory = (viewModel.channelRepository as ChannelRepositoryImpl)
                    .getChannelsByCategories(entry.playlist.url, chunk, 20)

                for (category in chunk) {
                    val channels = channelsByCategory[category] ?: emptyList()
                    // Every category is counted, even one with no channels, so progress still
                    // reaches the total when rows are dropped.
                    loadedCategories++
                    if (channels.isNotEmpty()) {
                        // The row key joins playlist URL and category name, so the same category
                        // name in two playlists gives two distinct rows; when counts has no entry,
                        // the size of the fetched list is shown instead.
                        categories.add(
                            CategoryRow(
                                "${entry.playlist.url}::$category",
                                entry.playlist.url,
                                category,
                                category,
                                "[Film]",
                                counts[category] ?: channels.size,
                                channels,
                            )
                        )
                    }
                }

                // Updated once per chunk: with 25 categories in total, the first chunk of 10 sets
                // 10 / 25 = 0.4.
                val progress = if (totalCategories > 0) {
                    loadedCategories.toFloat() / totalCategories
                } else {
                    1f
                }
                viewModel.progress.value = progress
                LoadProgressTracker.update(LoadSection.MOVIES, progress, loadedCategories)
            }

            // Emit what has been loaded so far after each playlist
            if (categories.isNotEmpty()) {
                // toList hands out a copy, so later additions to categories do not change a state
                // already emitted.
                emit(ContentState(latestMovies, emptyList(), categories.toList()))
                Log.d("MoviesVM", "⏱ Batch emit: ${categories.size} cats at ${System.currentTimeMillis() - startTime}ms")
            }
        }

        val elapsed = System.currentTimeMillis() - startTime
        Log.d("MoviesVM", "⏱ DONE in ${elapsed}ms | categories=${categories.size} latestMovies=${latestMovies.size}")
        // The final emit always happens, so collectors get a completed state even when no category
        // row was built.
        viewModel.loaded = true
        viewModel.loadingState.value = false
        viewModel.progress.value = 1f
        viewModel.loadTimeMs.value = elapsed
        LoadProgressTracker.finish(LoadSection.MOVIES, elapsed)
        emit(ContentState(latestMovies, emptyList(), categories.toList()))
    }

    /**
     * Series states use the second ContentState slot for latest series and the third for rows; the
     * first slot is empty in every emit.
     */
    fun loadShows(
        viewModel: ShowsViewModel,
        input: ForyouCategoriesInput,
    ): Flow<ContentState> = flow {
        viewModel.loadingState.value = true
        val startTime = System.currentTimeMillis()

        val playlists = input.playlists
        val profile = input.profile
        val selectedCategories = input.selectedCategories

        Log.d("ShowsVM", "⏱ START loading | playlists=${playlists.size} selectedCats=${selectedCategories.size}")

        // Same empty-playlist exit as for movies, recorded under the SHOWS section.
        if (playlists.isEmpty()) {
            Log.d("ShowsVM", "⏱ No playlists, done in ${System.currentTimeMillis() - startTime}ms")
            viewModel.loadingState.value = false
            LoadProgressTracker.finish(LoadSection.SHOWS, 0L)
            emit(ContentState(emptyList(), emptyList(), emptyList()))
            return@flow
        }

        val adultCategories = if (profile != null && profile.filterAdultContent) {
            playlists.keys.flatMap { it.adultCategories }.toSet()
        } else {
            emptySet()
        }

        fun isAdultCategory(category: String): Boolean {
            if (profile == null || !profile.filterAdultContent) return false
            if (category in adultCategories) return true
            val lower = category.lowercase()
            return lower.contains("adult") || lower.contains("xxx") || lower.contains("18+") ||
                lower.contains("+18") || lower.contains("porn") || lower.contains("erotic") ||
                lower == "adults"
        }

        // A global unique-series count from the DAO, unaffected by the selected categories or the
        // adult filter.
        viewModel.seriesCount.value =
            (viewModel.channelRepository as ChannelRepositoryImpl).channelDao.countUniqueSeriesGlobal()

        val latestStart = System.currentTimeMillis()
        val filteredLatest = (viewModel.channelRepository as ChannelRepositoryImpl)
            .getLatestSeries(60, selectedCategories)
            .filter { channel ->
                profile == null || !profile.filterAdultContent || !isAdultCategory(channel.category)
            }
        // Grouping runs before truncation, so the limit of 20 applies to grouped entries, not to
        // the raw filtered channels.
        val latestSeries = viewModel.groupSeries(filteredLatest, false).take(20)
        Log.d("ShowsVM", "⏱ Latest series: ${latestSeries.size} in ${System.currentTimeMillis() - latestStart}ms")

        if (latestSeries.isNotEmpty()) {
            emit(ContentState(emptyList(), latestSeries, emptyList()))
            Log.d("ShowsVM", "⏱ First emit (latest series) at ${System.currentTimeMillis() - startTime}ms")
        }

        val categories = mutableListOf<CategoryRow>()
        viewModel.progress.value = 0f

        // Collect the series categories of every playlist that can provide them
        val playlistCategories = mutableListOf<SeriesPlaylistCategories>()
        for ((playlist, _) in playlists) {
            // Mirror of the movie rule: VOD playlists are skipped, and a playlist must be flagged
            // as series or come from a Categorized source.
            if (!playlist.isVod && (playlist.isSeries || playlist.source == DataSource.Categorized)) {
                val allCategories = (viewModel.playlistRepository as PlaylistRepositoryImpl)
                    .getCategories(playlist.url, "")

                var visibleCategories = allCategories.filter { !isAdultCategory(it) }
                if (selectedCategories.isNotEmpty()) {
                    visibleCategories = visibleCategories.filter { category ->
                        selectedCategories.any { it.equals(category, ignoreCase = true) }
                    }
                }

                // Mixed playlists only keep categories that look like series categories
                val seriesCategories = if (!playlist.isSeries) {
                    // Substring matching again: "Netflix Originals" is kept through "netflix", and
                    // "TV Shows" through "show".
                    visibleCategories.filter {
                        val lower = it.lowercase()
                        lower.contains("dizi") || lower.contains("series") || lower.contains("show") ||
                            lower.contains("netflix") || lower.contains("season")
                    }
                } else {
                    visibleCategories
                }

                if (seriesCategories.isNotEmpty()) {
                    playlistCategories.add(SeriesPlaylistCategories(playlist, seriesCategories))
                }
                Log.d("ShowsVM", "⏱ ${playlist.title}: ${allCategories.size} total → ${seriesCategories.size} series cats (isSeries=${playlist.isSeries})")
            }
        }

        val totalCategories = playlistCategories.sumOf { it.categories.size }
        LoadProgressTracker.start(LoadSection.SHOWS)
        Log.d("ShowsVM", "⏱ Total series categories: $totalCategories across ${playlistCategories.size} playlists (chunked batch, chunk=10)")

        val chunkSize = 10
        var loadedCategories = 0
        for (entry in playlistCategories) {
            val counts = (viewModel.channelRepository as ChannelRepositoryImpl)
                .getCategoryCounts(entry.playlist.url)

            for (chunk in entry.categories.chunked(chunkSize)) {
                val channelsByCategory = (viewModel.channelRepository as ChannelRepositoryImpl)
                    .getChannelsByCategories(entry.playlist.url, chunk, 20)

                for (category in chunk) {
                    val latestEpisodes = category.contains("Son Yay\u0131nlanan", ignoreCase = true) ||
                        category.contains("Latest", ignoreCase = true) &&
                        category.contains("Episode", ignoreCase = true)
                    val channels = channelsByCategory[category] ?: emptyList()
                    loadedCategories++
                    if (channels.isNotEmpty()) {
                        // The row holds at most 20 grouped entries, but its count still comes from
                        // counts or the ungrouped channel list.
                        val grouped = viewModel.groupSeries(channels, latestEpisodes).take(20)
                        categories.add(
                            CategoryRow(
                                "${entry.playlist.url}::$category",
                                entry.playlist.url,
                                category,
                                category,
                                "[Dizi]",
                                counts[category] ?: channels.size,
                                grouped,
                            )
                        )
                    }
                }

                // Same per-chunk ratio as for movies, reported under the SHOWS section.
                val progress = if (totalCategories > 0) {
                    loadedCategories.toFloat() / totalCategories
                } else {
                    1f
                }
                viewModel.progress.value = progress
                LoadProgressTracker.update(LoadSection.SHOWS, progress, loadedCategories)
            }

            // Emit what has been loaded so far after each playlist
            if (categories.isNotEmpty()) {
                // Emitted once per playlist, not per chunk, and only after at least one row
                // exists.
                emit(ContentState(emptyList(), latestSeries, categories.toList()))
                Log.d("ShowsVM", "⏱ Batch emit: ${categories.size} cats at ${System.currentTimeMillis() - startTime}ms")
            }
        }

        val elapsed = System.currentTimeMillis() - startTime
        Log.d("ShowsVM", "⏱ DONE in ${elapsed}ms | categories=${categories.size} latestSeries=${latestSeries.size}")
        viewModel.loaded = true
        viewModel.loadingState.value = false
        viewModel.progress.value = 1f
        viewModel.loadTimeMs.value = elapsed
        LoadProgressTracker.finish(LoadSection.SHOWS, elapsed)
        // Mirrors the movie ending: loaded, flag cleared, progress at 1, then one last emit with
        // every row collected.
        emit(ContentState(emptyList(), latestSeries, categories.toList()))
    }
}
