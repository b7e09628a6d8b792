/*
 * Loads the detail state for one series channel and then finds related series. A channel whose
 * relationId parses as an integer takes the Xtream path: it fetches series info on the IO
 * dispatcher, fills the info and season states, builds one playable channel per episode from the
 * playlist credentials, saves them, reloads them and maps episode ids to the stored channels. Any
 * other channel takes the text path, which groups same-playlist channels whose normalized title
 * matches and which carry an S/E marker into seasons. Both paths then pick up to ten related
 * series from the same playlist and category.
 */
package app.ui.series

import android.util.Log
import com.m3u.data.database.model.Channel
import java.util.regex.Pattern
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xtream.XtreamUrlBuilder

/**
 * For Xtream series - fetches info from API
 * For text-based series - groups related channels by title patterns
 * Afterwards looks up related series in the same playlist and category
 */
internal suspend fun SeriesDetailViewModel.loadSeriesData(coroutineScope: CoroutineScope) {
    Log.d("SeriesDetailVM", "loadSeriesData() called for seriesChannelId=$seriesChannelId")
    // -1 marks a missing id, and the function returns here before any state is written.
    if (seriesChannelId == -1) {
        Log.e("SeriesDetailVM", "Invalid seriesChannelId: -1")
        return
    }

    val seriesChannel = repository.getChannelById(
        id = seriesChannelId
    ) ?: run {
        Log.e("SeriesDetailVM", "Series channel not found for id=$seriesChannelId")
        return
    }

    Log.d(
        "SeriesDetailVM",
        "Series channel found: id=${seriesChannel.id}, title='${seriesChannel.title}', relationId='${seriesChannel.relationId}'"
    )

    // The relationId alone picks the path: "1234" gives seriesId 1234 and the Xtream path, while
    // "Some Show" or null gives the text path.
    val seriesId = seriesChannel.relationId?.toIntOrNull()
    val isXtream = seriesId != null
    seriesFlag.value = isXtream

    val baseSeriesName = normalizeName(seriesChannel.title)

    if (!isXtream) {
        // Load text-based series episodes
        val sourceSeriesName = normalizeName(
            text = seriesChannel.relationId ?: seriesChannel.title
        )

        Log.d("SeriesDetailVM", "Searching for text-based episodes with series name: $sourceSeriesName")

        // The whole playlist is loaded, and matching happens in memory.
        val allResults = repository.getByPlaylistUrl(
            url = seriesChannel.playlistUrl
        )

        // Keep channels of this series whose title carries a season/episode marker
        val results = allResults.filter { episode ->
            val title = episode.relationId ?: episode.title
            // Both sides go through normalizeName with the same relationId-or-title fallback, so a
            // channel matches whichever field holds the series name.
            val matchesSeries = normalizeName(title) == sourceSeriesName

            if (matchesSeries) {
                // Needs S, digits, optional whitespace, E and digits, in either letter case. "Show
                // S01E02" and "Show s1 e2" match; "Show 1x02" does not.
                Pattern.compile("[Ss]\\d+\\s*[Ee]\\d+").matcher(episode.relationId ?: episode.title).find()
            } else {
                false
            }
        }

        // Builds a map from parsed season to (episode number, channel) pairs sorted by episode.
        // S01E03, S01E01, S02E01 gives {1: [E1, E3], 2: [E1]}, with seasons in order of first
        // appearance.
        val seasonMap = results
            .mapNotNull { episode ->
                val title = episode.relationId ?: episode.title
                val parsedSeason = seasonOf(title)
                val parsedEpisode = episodeOf(title)
                // A channel that passed the regex is still dropped if seasonOf or episodeOf cannot
                // parse it.
                if (parsedSeason != null && parsedEpisode != null) {
                    Triple(parsedSeason, parsedEpisode, episode)
                } else {
                    null
                }
            }
            .groupBy { it.first }
            .mapValues { entry ->
                entry.value
                    .sortedBy { it.second }
                    .map { (_, episodeNumber, channel) ->
                        episodeNumber to channel
                    }
            }

        seasonMapState.value = seasonMap
        seriesCover.value = seriesChannel.cover
        // Set basic series info for text-based episodes
        seriesInfoState.value = SeriesInfo(
            name = baseSeriesName,
            cover = seriesChannel.cover,
        )
    } else {
        // This flag is cleared on both the success path and the generic failure path below.
        viewCallVisible.value = true

        // Fetch series info from API for Xtream using PlaylistRepository.
        try {
            Log.d("SeriesDetailVM", "Fetching Xtream series info via PlaylistRepository...")
            // Exceptions from the fetch leave withContext and reach the catch blocks below.
            val info = withContext(Dispatchers.IO) {
                fetchSeriesInfo(seriesChannel)
            }

            val episodes = info.episodes
            xtreamInfoState.value = info.info

            // Cover resolution: prefer info.cover -> info.backdrop -> seriesChannel.cover
            val cover = info.info.cover ?: info.info.backdrop
            // The channel's own cover is used only when the API gives neither cover nor backdrop.
            seriesCover.value = cover ?: seriesChannel.cover

            // Set series info from API response
            seriesInfoState.value = SeriesInfo(
                name = info.info.name ?: baseSeriesName,
                cover = seriesCover.value,
                year = info.info.releaseDate?.take(4)?.toIntOrNull(),
                rating = info.info.rating,
                plot = info.info.plot,
                genre = info.info.genre,
                cast = info.info.cast,
                director = info.info.director,
                episodeRunTime = info.info.episodeRunTime,
                seasonCount = episodes?.size ?: 0,
                episodeCount = episodes?.values?.sumOf { it.size } ?: 0,
            )

            // Season keys are strings, so they are sorted as numbers: "10" and "2" become 2 then
            // 10. Non-numeric keys become 0 and collide in associate, where the last one wins.
            val seasons = (episodes ?: emptyMap()).entries
                .sortedBy { it.key.toIntOrNull() ?: 0 }
                .associate { (season, seasonEpisodes) ->
                    (season.toIntOrNull() ?: 0) to seasonEpisodes.sortedBy {
                        // Episodes with a missing or non-numeric episodeNum sort as 0, ahead of
                        // numbered ones.
                        it.episodeNum?.toString()?.toIntOrNull() ?: 0
                    }
                }

            xtreamSeasons.value = seasons
            Log.d(
                "SeriesDetailVM",
                "Loaded ${seasons.size} seasons, ${seriesInfoState.value?.episodeCount} total episodes"
            )

            // Without credentials no episode channels are built, and episodeChannelMap keeps its
            // previous value.
            val credentials = XtreamUrlBuilder.parseCredentials(seriesChannel.playlistUrl)
            if (credentials != null) {
                // One playable channel per episode, stored so the player can open it
                val episodeChannels = ArrayList<Channel>()
                for ((_, seasonEpisodes) in seasons) {
                    for (episode in seasonEpisodes) {
                        // For example, episode id 55 with extension "mkv" gives
                        // ".../series/user/pass/55.mkv"; a missing extension becomes "mp4".
                        val url = "${credentials.basicUrl}/series/${credentials.username}/${credentials.password}/" +
                            "${episode.id}.${episode.containerExtension ?: "mp4"}"
                        episodeChannels.add(
                            Channel(
                                url = url,
                                category = seriesChannel.category,
                                title = episode.title ?: "Episode ${episode.episodeNum ?: "?"}",
                                cover = episode.info?.image ?: seriesCover.value ?: seriesChannel.cover,
                                playlistUrl = seriesChannel.playlistUrl,
                                relationId = seriesId.toString(),
                                type = "SERIES",
                            )
                        )
                    }
                }

                if (episodeChannels.isNotEmpty()) {
                    withContext(Dispatchers.IO) {
                        // Saving must finish before the reload, because the id map is built from
                        // the stored channels rather than from the in-memory list.
                        saveEpisodeChannels(episodeChannels)
                    }

                    Log.i("SeriesDetailVM", "Saved ${episodeChannels.size} episode channels to DB")

                    val savedChannels = withContext(Dispatchers.IO) {
                        loadEpisodeChannels(seriesChannel)
                    }

                    // Match each episode id to the stored channel whose url points to it
                    val episodeToChannelMap = mutableMapOf<String, Channel>()
                    for ((_, seasonEpisodes) in seasons) {
                        for (episode in seasonEpisodes) {
                            val episodeId = episode.id ?: continue
                            // Matches on "/id." inside the stored URL, which is the shape built
                            // above, so id 55 finds ".../55.mp4". The first match wins, and
                            // episodes without an id are skipped.
                            val channel = savedChannels.firstOrNull { it.url.contains("/$episodeId.") }
                            if (channel != null) {
                                episodeToChannelMap[episodeId] = channel
                            }
                        }
                    }
                    episodeChannelMap.value = episodeToChannelMap

                    Log.d("SeriesDetailVM", "Built episode->channel map with ${episodeToChannelMap.size} entries")
                }
            }

            viewCallVisible.value = false
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed by the generic Exception
            // catch below.
            throw e
        } catch (e: Exception) {
            Log.e("SeriesDetailVM", "Failed to fetch series info from Xtream API", e)

            // Check if this is a known "empty response" case from the API
            if (e.message?.contains("Expected start of the object") == true && e.message?.contains("JSON input: []") == true) {
                Log.w(
                    "SeriesDetailVM",
                    "API returned empty response - no episodes available",
                )
            } else {
                Log.e(
                    "SeriesDetailVM",
                    "Unexpected error: ${e.message}",
                )
            }

            // Set minimal series info so UI displays properly
            if (seriesInfoState.value == null) {
                // Written only when nothing was set earlier, so info set before the exception is
                // kept.
                seriesInfoState.value = SeriesInfo(
                    name = baseSeriesName,
                    cover = seriesChannel.cover,
                )
            }
            viewCallVisible.value = false
        }
    }

    // Related series detection (channels of the same playlist and category, grouped by cleaned title)
    val normalizedSeries = baseSeriesName.lowercase()
    // Strips a trailing season/episode marker and everything after it. "Show - S01E02 Pilot"
    // becomes "Show", and "Show 1E2" also matches because the S is optional.
    val strictSeasonPattern = java.util.regex.Pattern.compile(
        "[\\s\\-\\.]*[Ss]?\\d+[\\s\\-\\.]*[Ee]\\d+.*$",
    )

    val allEpisodes = repository.getByPlaylistUrlAndCategory(
        url = seriesChannel.playlistUrl,
        category = seriesChannel.category,
    )

    // Groups by cleaned lowercase title, drops the current series and blank names, and keeps the
    // first channel of each group. Groups come in encounter order, and at most ten are kept.
    val related = allEpisodes
        .groupBy { episode ->
            strictSeasonPattern.matcher(episode.title).replaceAll("").trim().lowercase()
        }
        .filterKeys { seriesName ->
            seriesName != normalizedSeries && seriesName.isNotBlank()
        }
        .map { (_, episodes) ->
            val episode = episodes.first()
            val cleanTitle = strictSeasonPattern.matcher(episode.title).replaceAll("").trim()
            val displayTitle = cleanTitle.ifBlank { episode.title }
            // Only the title changes in the copy; every other field comes from the group's first
            // channel.
            episode.copy(title = displayTitle)
        }
        .take(10)

    seriesListState.value = related

    if (related.isNotEmpty()) {
        // Launched on the caller's scope and not awaited, so loadSeriesData returns while
        // initialization runs.
        coroutineScope.launch(Dispatchers.IO) {
            initializeResourcesContext(related)
        }
    }
}
