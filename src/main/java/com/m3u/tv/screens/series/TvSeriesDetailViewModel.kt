/*
 * Loads one series for a TV detail screen, chosen by the seriesChannelId saved-state argument, and
 * exposes it as read-only StateFlows. On creation loadSeriesData branches on the series channel's
 * relationId. If it parses as an integer, series info comes from the playlist repository, one
 * Channel per episode is written to the database, and episode ids are mapped to the stored rows.
 * Otherwise episodes are found among same-playlist channels whose titles carry an SxE tag. After
 * either branch finishes, including a caught fetch failure, up to ten grouped similar shows from
 * the same category are loaded and TMDb metadata is streamed for them, while a separate loop polls
 * the favourite flag that onToggleMyList flips.
 */
package com.m3u.tv.screens.series

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.model.Channel
import com.m3u.data.parser.xtream.XtreamEpisode
import com.m3u.data.parser.xtream.XtreamSeriesDetail
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class TvSeriesDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val channelRepository: ChannelRepository,
    private val channelDao: ChannelDao,
    private val profileChannelDataDao: ProfileChannelDataDao,
    private val tmdbRepository: TmdbRepository,
    private val settings: DataStore<Preferences>,
    private val playlistRepository: PlaylistRepository,
) : ViewModel() {
    
    /**
     * Falls back to -1 when the argument is missing; loadSeriesData, the favourite loop and
     * onToggleMyList all treat -1 as no series and do nothing, apart from the loop setting
     * isInMyList to false.
     */
    private val seriesChannelId = savedStateHandle.get<Int>("seriesChannelId") ?: -1
    
    /**
     * Starts at 0, which every reader treats as no profile. The collector in init stays subscribed
     * for the ViewModel's lifetime, so the value read in onToggleMyList follows the stored
     * preference.
     */
    private val currentProfileId: StateFlow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
    
    /**
     * Stays null if the id is -1 or the channel is not found; otherwise set by whichever branch
     * runs.
     */
    private val _seriesInfo = MutableStateFlow<SeriesInfo?>(null)
    val seriesInfo: StateFlow<SeriesInfo?> = _seriesInfo.asStateFlow()
    
    /**
     * Only the Xtream branch sets this, and only after a successful fetch.
     */
    private val _xtreamSeriesDetail = MutableStateFlow<XtreamSeriesDetail?>(null)
    val xtreamSeriesDetail: StateFlow<XtreamSeriesDetail?> = _xtreamSeriesDetail.asStateFlow()
    
    // Episodes Xtream (groupes par saison)
    private val _seasons = MutableStateFlow<Map<Int, List<XtreamEpisode>>>(emptyMap())
    /**
     * Keys are season numbers in ascending order; see the sorting in loadSeriesData.
     */
    val seasons: StateFlow<Map<Int, List<XtreamEpisode>>> = _seasons.asStateFlow()
    
    /**
     * For Xtream series the cover is the API cover, then its backdrop, then the channel cover;
     * text series use the channel cover.
     */
    private val _seriesCover = MutableStateFlow<String?>(null)
    val seriesCover: StateFlow<String?> = _seriesCover.asStateFlow()
    
    // Map pour lier episodeId Xtream -> channel en base
    private val _episodeChannelMap = MutableStateFlow<Map<String, Channel>>(emptyMap())
    
    /**
     * Written only by the polling loop in init, never directly by onToggleMyList.
     */
    private val _isInMyList = MutableStateFlow(false)
    val isInMyList: StateFlow<Boolean> = _isInMyList.asStateFlow()
    
    /**
     * At most ten entries, one per grouped title, excluding the current series.
     */
    private val _similarShows = MutableStateFlow<List<Channel>>(emptyList())
    val similarShows: StateFlow<List<Channel>> = _similarShows.asStateFlow()
    
    /**
     * Accumulates batches: each emission from getMetadataBatch is added to the existing map, with
     * later keys replacing earlier ones.
     */
    private val _similarShowsMetadata = MutableStateFlow<Map<Int, TmdbMetadata>>(emptyMap())
    val similarShowsMetadata: StateFlow<Map<Int, TmdbMetadata>> = _similarShowsMetadata.asStateFlow()
    
    // ✅ Indique si les episodes sont en cours de chargement
    private val _isLoadingEpisodes = MutableStateFlow(false)
    /**
     * Only the Xtream branch sets this, true during the fetch and false on success or failure;
     * text series leave it false.
     */
    val isLoadingEpisodes: StateFlow<Boolean> = _isLoadingEpisodes.asStateFlow()
    
    // ✅ Episodes des SERIES TEXT (pas Xtream)
    private val _textSeasons = MutableStateFlow<Map<Int, List<Pair<Channel, Int>>>>(emptyMap())
    /**
     * Each pair holds an episode channel and its episode number, sorted by that number within the
     * season.
     */
    val textSeasons: StateFlow<Map<Int, List<Pair<Channel, Int>>>> = _textSeasons.asStateFlow()
    
    // ✅ Indique si c'est une serie Xtream ou text
    private val _isXtreamSeries = MutableStateFlow(false)
    /**
     * Decides which of seasons or textSeasons is filled.
     */
    val isXtreamSeries: StateFlow<Boolean> = _isXtreamSeries.asStateFlow()
    
    init {
        // Runs concurrently with the favourite loop below; both coroutines live in viewModelScope.
        loadSeriesData()
        
        viewModelScope.launch {
            // combine over a single flow just forwards its value. collectLatest cancels the
            // running while loop whenever the profile id changes, so one poll loop runs, always
            // for the latest profile; delay is where that cancellation takes effect.
            combine(currentProfileId) { it[0] }.collectLatest { profileId ->
                if (seriesChannelId != -1 && profileId != 0) {
                    // Interroger la base regulierement pour suivre l'etat favori
                    while (true) {
                        // A null row, meaning no data saved for this profile and channel, reads as
                        // not favourite.
                        val data = profileChannelDataDao.get(profileId, seriesChannelId)
                        _isInMyList.value = data?.favourite ?: false
                        // A toggle becomes visible in isInMyList within about half a second.
                        delay(500)
                    }
                } else {
                    _isInMyList.value = false
                }
            }
        }
    }
    
    /**
     * Recupere le channelId en base pour un episode Xtream
     */
    fun getEpisodeChannelId(xtreamEpisodeId: String?): Int? {
        // The map is filled only after Xtream episodes are saved and matched. Before that, for
        // text series, or for an unmatched id, this returns null.
        if (xtreamEpisodeId == null) return null
        return _episodeChannelMap.value[xtreamEpisodeId]?.id
    }
    
    private fun loadSeriesData() {
        // Every step runs in order in this single coroutine; only the TMDb metadata load at the
        // end is launched as a child.
        viewModelScope.launch {
            android.util.Log.d("SeriesDetailVM", "loadSeriesData() called for seriesChannelId=$seriesChannelId")
            
            if (seriesChannelId == -1) {
                android.util.Log.e("SeriesDetailVM", "Invalid seriesChannelId: -1")
                return@launch
            }
            
            // Recuperer le channel
            val channel = channelRepository.get(seriesChannelId)
            // Returning here also skips the similar-shows load, so all flows keep their initial
            // values.
            if (channel == null) {
                android.util.Log.e("SeriesDetailVM", "Series channel not found for id=$seriesChannelId")
                return@launch
            }
            
            android.util.Log.d("SeriesDetailVM", "Series channel found: id=${channel.id}, title='${channel.title}', relationId='${channel.relationId}'")
            
            // ✅ Verifier si c'est une serie Xtream (relationId est un ID numerique)
            val xtreamSeriesId = channel.relationId?.toIntOrNull()
            // For example relationId "1234" selects the Xtream branch, while "Batman S01E05" or
            // null selects the text branch.
            val isXtreamSeries = xtreamSeriesId != null
            
            _isXtreamSeries.value = isXtreamSeries
            
            // ✅ Extraire le nom de la serie (sans saison/episode)
            val seriesName = extractSeriesName(channel.title)
            
            if (isXtreamSeries) {
                // ✅ Serie Xtream: Charger via API
                _isLoadingEpisodes.value = true
                
                // Cancellation is rethrown below so the coroutine stops; any other exception falls
                // through to a basic SeriesInfo.
                try {
                    android.util.Log.d("SeriesDetailVM", "Fetching Xtream series info via PlaylistRepository...")
                    
                    // Appeler directement le PlaylistRepository
                    val xtreamData = withContext(Dispatchers.IO) {
                        // Runs on the IO dispatcher; any exception thrown here skips all the
                        // Xtream steps below.
                        playlistRepository.getSeriesInfoOrThrow(channel)
                    }
                    
                    _xtreamSeriesDetail.value = xtreamData.info
                    
                    // Update cover si API retourne picture
                    val coverFromApi = xtreamData.info.cover ?: xtreamData.info.backdropPath ?: channel.cover
                    // In the SeriesInfo below, totalSeasons counts the season keys, totalEpisodes
                    // sums their list sizes, and year is the first four characters of releaseDate,
                    // so "2019-05-03" gives 2019 and a non-numeric prefix gives null.
                    _seriesCover.value = coverFromApi
                    
                    // Convertir XtreamSeriesDetail -> SeriesInfo pour UI
                    _seriesInfo.value = SeriesInfo(
                        name = xtreamData.info.name ?: seriesName,
                        cover = _seriesCover.value,
                        year = xtreamData.info.releaseDate?.take(4)?.toIntOrNull(),
                        rating = xtreamData.info.rating5based,
                        plot = xtreamData.info.plot,
                        genre = xtreamData.info.genre,
                        cast = xtreamData.info.cast,
                        director = xtreamData.info.director,
                        runtime = xtreamData.info.episodeRunTime,
                        totalSeasons = xtreamData.episodes?.size ?: 0,
                        totalEpisodes = xtreamData.episodes?.values?.sumOf { it.size } ?: 0
                    )
                    
                    // Organiser les episodes par saison (garder XtreamEpisode pour l'affichage)
                    val episodesBySeason = mutableMapOf<Int, List<XtreamEpisode>>()
                    (xtreamData.episodes ?: emptyMap()).entries.sortedBy { it.key.toIntOrNull() ?: 0 }.forEach { (seasonKey, episodes) ->
                        val seasonNum = seasonKey.toIntOrNull() ?: 0
                        // Seasons are inserted in sorted key order, and mutableMapOf keeps
                        // insertion order, so iteration is ascending by season. Episodes with a
                        // null episodeNum sort as 0. Season keys that are not numbers all become
                        // 0, and a later one replaces an earlier one.
                        episodesBySeason[seasonNum] = episodes.sortedBy { it.episodeNum ?: 0 }
                    }
                    
                    android.util.Log.d("SeriesDetailVM", "Loaded ${episodesBySeason.size} seasons, ${_seriesInfo.value?.totalEpisodes} total episodes")
                    
                    // ✅ Sauvegarder TOUS les episodes directement dans la base de donnees
                    val xtreamInput = com.m3u.data.parser.xtream.XtreamInput.decodeFromPlaylistUrlOrNull(channel.playlistUrl)
                    // When the playlist URL does not decode, no episodes are saved and the episode
                    // map stays empty, but seasons are still published for display.
                    if (xtreamInput != null) {
                        val episodesToSave = mutableListOf<Channel>()
                        
                        // The URL is basicUrl/series/username/password/id.extension with mp4 as
                        // the default extension, so episode id "77" with container "mkv" ends in
                        // "/series/<user>/<pass>/77.mkv".
                        episodesBySeason.values.flatten().forEach { episode ->
                            // Generer URL directe Xtream
                            val streamUrl = "${xtreamInput.basicUrl}/series/${xtreamInput.username}/${xtreamInput.password}/${episode.id}.${episode.containerExtension ?: "mp4"}"
                            
                            // Creer le channel episode avec l'URL directe
                            val episodeChannel = Channel(
                                url = streamUrl,
                                category = channel.category,
                                title = episode.title ?: "Episode ${episode.episodeNum ?: "?"}",
                                cover = episode.info?.movieImage ?: _seriesCover.value ?: channel.cover,
                                playlistUrl = channel.playlistUrl,
                                relationId = xtreamSeriesId.toString(),
                                contentType = "SERIES"
                            )
                            
                            episodesToSave.add(episodeChannel)
                        }
                        
                        // With no episodes, the database write and the id lookup are both skipped.
                        if (episodesToSave.isNotEmpty()) {
                            // Sauvegarder en base de donnees
                            withContext(Dispatchers.IO) {
                                // Runs on IO. The rows are read back below because the matching
                                // uses the channels as stored in the database.
                                channelDao.insertOrReplaceAll(episodesToSave.toTypedArray())
                            }
                            android.util.Log.i("SeriesDetailVM", "Saved ${episodesToSave.size} episode channels to DB")
                            
                            // Creer une map episodeId -> Channel en base
                            val episodeChannelMap = mutableMapOf<String, Channel>()
                            val allEpisodeChannels = withContext(Dispatchers.IO) {
                                // relationId cannot be null here because xtreamSeriesId was parsed
                                // from it.
                                channelDao.getByRelationId(channel.relationId!!)
                            }
                            
                            episodesBySeason.values.flatten().forEach { episode ->
                                val episodeId = episode.id
                                if (episodeId != null) {
                                    // Matches by "/<id>." in the stored URL, so id "77" matches
                                    // ".../77.mkv" but not ".../177.mkv"; the first matching row
                                    // wins.
                                    val matchingChannel = allEpisodeChannels.find { it.url.contains("/$episodeId.") }
                                    if (matchingChannel != null) {
                                        episodeChannelMap[episodeId] = matchingChannel
                                    }
                                }
                            }
                            _episodeChannelMap.value = episodeChannelMap
                            
                            android.util.Log.d("SeriesDetailVM", "Built episode->channel map with ${episodeChannelMap.size} entries")
                        }
                    }
                    
                    // Mettre a jour les saisons Xtream pour l'affichage. Set after the episode map,
                    // as the screen reads getEpisodeChannelId only when the seasons change.
                    _seasons.value = episodesBySeason
                    
                    // Only reached when every step above completed without throwing.
                    _isLoadingEpisodes.value = false
                    
                } catch (e: kotlinx.coroutines.CancellationException) {
                    // ✅ Annulation de la coroutine : on la relance
                    throw e
                } catch (e: Exception) {
                    android.util.Log.e("SeriesDetailVM", "Failed to fetch series info from Xtream API", e)
                    
                    // Cas d'une reponse vide de l'API
                    if (e.message?.contains("Expected start of the object") == true && 
                        e.message?.contains("JSON input: []") == true) {
                        // The message checks only choose the log line; both cases continue to the
                        // same fallback.
                        android.util.Log.w("SeriesDetailVM", "API returned empty response - no episodes available")
                    } else {
                        android.util.Log.e("SeriesDetailVM", "Unexpected error: ${e.message}")
                    }
                    
                    // Afficher quand meme les infos basiques
                    if (_seriesInfo.value == null) {
                        // Only used when the failure came before SeriesInfo was set; if it was
                        // already set, the fetched info is kept and the seasons stay empty.
                        _seriesInfo.value = SeriesInfo(
                            name = seriesName,
                            cover = channel.cover,
                            year = null,
                            rating = null,
                            plot = null,
                            genre = null,
                            cast = null,
                            director = null,
                            runtime = null,
                            totalSeasons = 0,
                            totalEpisodes = 0
                        )
                    }
                    
                    _isLoadingEpisodes.value = false
                }
                
            } else {
                // ✅ Serie TEXT (M3U): Parser les episodes par titre
                val textSeriesName = extractSeriesName(channel.relationId ?: channel.title)
                // Matching uses relationId when present, otherwise the title, for this channel and
                // for every candidate below.
                android.util.Log.d("SeriesDetailVM", "Searching for text-based episodes with series name: $textSeriesName")
                
                // Chercher tous les channels qui ont le meme nom de serie + format SxE
                val allChannels = channelRepository.getByPlaylistUrl(channel.playlistUrl)
                
                // Filtrer les episodes de cette serie
                val episodes = allChannels.filter { ch ->
                    val chSeriesName = extractSeriesName(ch.relationId ?: ch.title)
                    // A candidate must share the stripped series name and contain an SxE tag, so
                    // "Batman S01 E05" qualifies while "Batman 1x05" does not.
                    chSeriesName == textSeriesName && Regex("[Ss]\\d+\\s*[Ee]\\d+").containsMatchIn(ch.relationId ?: ch.title)
                }.mapNotNull { ch ->
                    // Extraire saison et episode du titre
                    val title = ch.relationId ?: ch.title
                    // Season and episode come from the first S or E followed by digits anywhere in
                    // the string, case-insensitive, not necessarily the ones in the SxE tag.
                    val season = extractSeasonNumber(title)
                    val episode = extractEpisodeNumber(title)
                    
                    // Channels where either number cannot be read are dropped by mapNotNull.
                    if (season != null && episode != null) {
                        Triple(season, episode, ch)
                    } else null
                }
                
                // Organiser les episodes par saison
                val seasonsMap = episodes.groupBy { it.first }
                    .mapValues { (_, eps) ->
                        eps.sortedBy { it.second }  // Trier par numero d'episode
                            .map { it.third to it.second }  // Extraire Pair<Channel, EpisodeNumber>
                    }
                
                // groupBy keeps first-seen order, so seasons appear in the order they occur in the
                // playlist, not sorted by number.
                _textSeasons.value = seasonsMap
                _seriesCover.value = channel.cover
                
                // Totals stay 0 here even when textSeasons holds episodes.
                _seriesInfo.value = SeriesInfo(
                    name = seriesName,
                    cover = channel.cover,
                    year = null,
                    rating = null,
                    plot = null,
                    genre = null,
                    cast = null,
                    director = null,
                    runtime = null,
                    totalSeasons = 0,
                    totalEpisodes = 0
                )
            }
            
            // ✅ Charger series similaires (dans la meme categorie que la serie)
            val similarChannels = channelRepository.getChannelsByCategory(
                playlistUrl = channel.playlistUrl,
                category = channel.category,
                limit = 21
            )
            
            // Regrouper les episodes d'une meme serie sous un seul titre, sans la serie courante
            val currentSeriesKey = seriesName.lowercase(Locale.ROOT)
            // Removes a trailing episode tag with an optional S and optional separators, so
            // "Batman - S01E05 Title" and "Lost 1E02" become "Batman" and "Lost".
            val episodeSuffix = Regex("[\\s\\-\\.]*[Ss]?\\d+[\\s\\-\\.]*[Ee]\\d+.*$")
            // Up to 21 channels are grouped by their lowercased stripped title; the current series
            // and blank titles are dropped, and each remaining group keeps only its first channel,
            // renamed to the cleaned title, capped at ten.
            val deduplicatedSimilar = similarChannels
                .groupBy { it.title.replace(episodeSuffix, "").trim().lowercase(Locale.ROOT) }
                .filterKeys { it != currentSeriesKey && it.isNotBlank() }
                .map { (_, group) ->
                    val first = group.first()
                    val cleanTitle = first.title.replace(episodeSuffix, "").trim()
                    first.copy(title = cleanTitle.ifBlank { first.title })
                }
                .take(10)  // Limiter a 10
            
            // Published before metadata, so the list can show while TMDb data is still loading.
            _similarShows.value = deduplicatedSimilar
            
            // Charger les metadata TMDb pour les series similaires
            if (deduplicatedSimilar.isNotEmpty()) {
                // A child of the loading coroutine on IO; it is cancelled with viewModelScope and
                // fills similarShowsMetadata as each batch is emitted.
                launch(Dispatchers.IO) {
                    tmdbRepository.getMetadataBatch(
                        deduplicatedSimilar,
                        2
                    ).collect { metadata ->
                        _similarShowsMetadata.value = _similarShowsMetadata.value + metadata
                    }
                }
            }
        }
    }
    
    /**
     * Extrait le nom de la serie depuis le titre complet
     * Ex: "Batman S01E05 - The Return" -> "Batman"
     */
    private fun extractSeriesName(title: String): String {
        // Cuts everything from the first S<digits>E<digits>, with optional spaces between, to the
        // end; titles without such a tag are returned trimmed but otherwise unchanged, e.g. "Lost
        // s2 e10" gives "Lost".
        return title.replace(Regex("S\\d+\\s*E\\d+.*$", RegexOption.IGNORE_CASE), "")
            .trim()
    }
    
    /**
     * Extrait le numero de saison depuis le titre
     * Ex: "S01E05" -> 1
     */
    private fun extractSeasonNumber(title: String): Int? {
        val match = Regex("S(\\d+)", RegexOption.IGNORE_CASE).find(title)
        // Null when no S followed by digits exists or the digits overflow Int.
        return match?.groupValues?.get(1)?.toIntOrNull()
    }
    
    /**
     * Extrait le numero d'episode depuis le titre
     * Ex: "S01E05" -> 5
     */
    private fun extractEpisodeNumber(title: String): Int? {
        val match = Regex("E(\\d+)", RegexOption.IGNORE_CASE).find(title)
        // Null when no E followed by digits exists or the digits overflow Int.
        return match?.groupValues?.get(1)?.toIntOrNull()
    }
    
    /**
     * Does not touch isInMyList itself; the polling loop in init reads the changed row and updates
     * it.
     */
    fun onToggleMyList() {
        viewModelScope.launch {
            if (seriesChannelId == -1) return@launch
            // Still 0 if the DataStore has not emitted yet, in which case the toggle is ignored.
            val profileId = currentProfileId.value
            if (profileId == 0) return@launch
            
            profileChannelDataDao.toggleFavorite(profileId, seriesChannelId)
        }
    }
}

/**
 * Data class pour les informations d'une serie
 */
data class SeriesInfo(
    val name: String,
    val cover: String?,
    val year: Int?,
    val rating: Float?,
    val plot: String?,
    val genre: String?,
    val cast: String?,
    val director: String?,
    val runtime: String?,
    val totalSeasons: Int,
    val totalEpisodes: Int
)
