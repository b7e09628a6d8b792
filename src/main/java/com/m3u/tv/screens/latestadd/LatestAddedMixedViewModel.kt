package com.m3u.tv.screens.latestadd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Profile
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbMetadataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class LatestAddedMixedViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val tmdbRepository: TmdbMetadataRepository,
) : ViewModel() {

    private val timber = Timber.tag("LatestAddedMixedViewModel")

    /** Id of the selected profile; 0 or less means no profile. */
    val profileId = MutableStateFlow(0)

    /** Category names shown as LatestMovies row headers. */
    val categories = MutableStateFlow<List<String>>(emptyList())

    val xtreamChannels = MutableStateFlow<List<Channel>>(emptyList())
    val vodChannels = MutableStateFlow<List<Channel>>(emptyList())

    val isMixedLoading = MutableStateFlow(false)
    val isFavoritesLoading = MutableStateFlow(false)
    val isHistoryLoading = MutableStateFlow(false)

    /** Index of the first visible row. */
    val scrollIndex = MutableStateFlow(0)

    init {
        // Every profile change starts the screen from the top again.
        viewModelScope.launch {
            // Runs once at start for the current value. Setting the same id again does not reset,
            // since StateFlow skips equal values.
            profileId.collect {
                resetScrollState()
            }
        }
    }

    /**
     * flatMapLatest cancels a pending lookup when the id changes, so a stale profile is never
     * emitted.
     */
    val currentProfile: StateFlow<Profile?> = profileId
        .flatMapLatest { profileId ->
            flow<Profile?> {
                // Ids of 0 or less give null without touching the repository.
                if (profileId <= 0) {
                    emit(null)
                } else {
                    emit(profileRepository.get(profileId))
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /** Selected profile id, profile and categories for LatestMovies row headers. */
    val latestMovies: StateFlow<Triple<Int, Profile?, List<String>>> = combine(
        profileId,
        currentProfile,
        categories,
    ) { id, profile, categories ->
        Triple(id, profile, categories)
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Triple(0, null, emptyList()))

    /**
     * Metadata map for focused cards. Xtream metadata is emitted at once, then either the
     * cached TMDB metadata is overlaid or a TMDB batch fetch fills it in.
     */
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = combine(
        xtreamChannels,
        vodChannels,
    ) { xtreamList, vodList ->
        xtreamList.take(200) + vodList.take(30)
    }
        .flatMapLatest { channels ->
            flow {
                // Holds at most 230 channels: the first 200 Xtream channels plus the first 30 VOD
                // channels.
                val xtreamMeta = buildXtreamMetadata(channels)
                if (xtreamMeta.isNotEmpty()) {
                    // Skipping an empty map keeps the shared cache, used as the initial state,
                    // from being blanked.
                    emit(xtreamMeta)
                    timber.d("Emitted Xtream metadata for ${xtreamMeta.size} channels instantly")
                }

                // With a warm cache no TMDB request is made. Cached entries replace Xtream entries
                // with the same channel id.
                if (isCacheInitialized && cachedMetadata.isNotEmpty()) {
                    emit(xtreamMeta + cachedMetadata)
                    timber.d("Overlaid cached TMDB metadata: ${cachedMetadata.size} items")
                    return@flow
                }

                // With no channels nothing is emitted, so the previous map stays as the state
                // value.
                if (channels.isEmpty()) return@flow

                try {
                    // Each batch overrides Xtream entries by id. The cache is replaced with the
                    // latest merged map rather than added to.
                    tmdbRepository.getMetadataBatch(channels, 2).collect { batch ->
                        val mergedMap = xtreamMeta + batch
                        cachedMetadata = mergedMap
                        emit(mergedMap)
                    }
                } catch (e: Exception) {
                    // On failure the state keeps the last emitted map, Xtream-only or partly
                    // merged.
                    timber.e("TMDB metadata fetch failed", e)
                }
            }
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), cachedMetadata)

    /**
     * True while any of the three loads is running.
     */
    val isLoading: StateFlow<Boolean> = combine(
        isMixedLoading,
        isFavoritesLoading,
        isHistoryLoading,
    ) { mixed, fav, hist ->
        mixed || fav || hist
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    fun resetScrollState() {
        scrollIndex.value = 0
    }

    /** Metadata already carried by the channels themselves, keyed by channel id. */
    fun buildXtreamMetadata(channels: List<Channel>): Map<Int, TmdbMetadata> =
        channels.associate { channel ->
            channel.id to TmdbMetadata(title = channel.title, posterUrl = channel.cover)
        }

    companion object {
        /** Shared across instances so a new screen reuses already fetched TMDB metadata. */
        @Volatile
        private var cachedMetadata: Map<Int, TmdbMetadata> = emptyMap()

        /**
         * Volatile because these are written on the IO dispatcher and read from other threads and
         * instances.
         */
        @Volatile
        private var isCacheInitialized = false
    }
}
