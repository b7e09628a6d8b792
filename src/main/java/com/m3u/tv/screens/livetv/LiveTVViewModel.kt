package com.m3u.tv.screens.livetv

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.content.AgeGroup
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.Programme
import com.m3u.data.database.model.epgUrlsOrXtreamXmlUrl
import com.m3u.data.database.model.isLive
import com.m3u.data.database.model.type
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.programme.ProgrammeRepository
import com.m3u.data.worker.SubscriptionWorker
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for Live TV functionality
 *
 * Keeps categories and channels in a static memory cache and loads category channels lazily.
 */
class LiveTVViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val profileRepository: ProfileRepository,
    private val playlistRepository: PlaylistRepository,
    private val programmeRepository: ProgrammeRepository,
    private val workManager: WorkManager,
    private val favoriteDao: FavoriteDao,
    private val settings: DataStore<Preferences>
) : ViewModel() {

  // ✅ TV App: EPG Source Indicator
  enum class EpgSource(val label: String) {
    PROVIDER("Provider EPG"),
    CUSTOM("Custom EPG"),
    NONE("No EPG")
  }

  private val _epgSource = MutableStateFlow(EpgSource.NONE)
  val epgSource: StateFlow<EpgSource> = _epgSource.asStateFlow()

  private val currentProfileId = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
  private val currentProfile = currentProfileId.flatMapLatest { id ->
    if (id == 0) MutableStateFlow(null)
    else profileRepository.observe(id)
  }

  // ✅ TV App: Global Live TV Preview Setting
  val liveTvPreview = currentProfile.map { it?.liveTvPreview ?: false }
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

  // UI State for grid navigation
  private val _isLoading = MutableStateFlow(true)
  val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

  private val _showSidebar = MutableStateFlow(true)
  val showSidebar: StateFlow<Boolean> = _showSidebar.asStateFlow()

  private val _selectedCategory = MutableStateFlow<String?>("ALL")
  val selectedCategory: StateFlow<String?> = _selectedCategory.asStateFlow()

  // Available categories from PLAYLISTS (not channels)
  private val _availableCategories = MutableStateFlow<List<String>>(cachedCategories)
  val availableCategories: StateFlow<List<String>> = _availableCategories.asStateFlow()

  // EPG Data: Map of channelId -> List of programmes
  private val _epgProgrammes = MutableStateFlow<Map<Int, List<Programme>>>(emptyMap())
  val epgProgrammes: StateFlow<Map<Int, List<Programme>>> = _epgProgrammes.asStateFlow()

  // Track which channel IDs have been loaded to avoid reloading
  // Use Collections.synchronizedSet for thread-safe access
  private val loadedChannelIds = Collections.synchronizedSet(mutableSetOf<Int>())

  // Track channels that HAVE EPG programmes
  private val _loadedEpgChannelIds = MutableStateFlow<Set<Int>>(emptySet())
  val loadedEpgChannelIds: StateFlow<Set<Int>> = _loadedEpgChannelIds.asStateFlow()

  // Track focused channel for EPG info panel
  private val _focusedChannel = MutableStateFlow<Channel?>(null)
  val focusedChannel: StateFlow<Channel?> = _focusedChannel.asStateFlow()

  private val _focusedProgramme = MutableStateFlow<Programme?>(null)
  val focusedProgramme: StateFlow<Programme?> = _focusedProgramme.asStateFlow()

  init {
    refreshEpgData()

    // Restore EPG data kept in the static cache
    if (cachedEpgProgrammes.isNotEmpty()) {
      // The cached map is restored after refreshEpgData() has launched; the IDs go into
      // loadedChannelIds too, so loadEpgForChannels() does not fetch those channels again.
      _epgProgrammes.value = cachedEpgProgrammes
      loadedChannelIds.addAll(cachedEpgProgrammes.keys)
      _loadedEpgChannelIds.value = cachedEpgProgrammes.keys.toSet()
    }
  }

  // Scroll position persistence for preserving state across navigation
  var savedScrollIndex: Int = 0
  var savedScrollOffset: Int = 0
  var savedHorizontalScrollPosition: Int = 0
  var savedFocusedRowIndex: Int = 0
  var savedFocusedColTime: Long = 0L

  fun resetScrollState() {
    savedScrollIndex = 0
    savedScrollOffset = 0
    savedHorizontalScrollPosition = 0
    savedFocusedRowIndex = 0
    savedFocusedColTime = 0L
  }

  fun setShowSidebar(visible: Boolean) {
    _showSidebar.value = visible
  }

  fun selectCategory(category: String?) {
    // Selecting the category that is already selected does nothing, not even a reload.
    if (category != _selectedCategory.value) {
      _selectedCategory.value = category
      
      // Specific categories are loaded on demand and cached once loaded
      if (category == "ALL" || category == "FAVORITES" || category == null) {
        // For special categories, just clear the specific UI flow
        _categoryChannels.value = emptyList()
        _isLoading.value = false
      } else {
        // For custom categories, load them only if not already cached
        if (cachedChannelsByCategory.containsKey(category)) {
          _categoryChannels.value = cachedChannelsByCategory[category] ?: emptyList()
          _isLoading.value = false
        } else {
          _categoryChannels.value = emptyList()
          _isLoading.value = true
          viewModelScope.launch {
            loadCategoryChannels(category)
          }
        }
      }
    }
  }

  fun setFocusedChannel(channel: Channel?) {
    _focusedChannel.value = channel
  }

  fun setFocusedProgramme(programme: Programme?) {
    _focusedProgramme.value = programme
  }

  fun refresh() {
    _isLoading.value = true
    // Clearing first is required, because loadCategoriesAndChannels() returns at once while
    // isCacheInitialized is true.
    clearCache()
    viewModelScope.launch {
      loadCategoriesAndChannels()
    }
  }

  private suspend fun loadCategoriesAndChannels() {
    // Returns early when the static cache is already filled by this or an earlier instance, so
    // every caller that wants a reload must run clearCache() first, as refresh() and the
    // stale-cache check do.
    if (isCacheInitialized) return

    try {
      _isLoading.value = true
      // With no current profile this returns without loading anything and leaves
      // isCacheInitialized false, so the next instance tries again; the finally block still clears
      // the loading flag.
      val profile = currentProfile.first() ?: return
      val allowedCategories = profileRepository.getSelectedCategories(profile.id.toLong()).first()
      val playlists = playlistRepository.getAll()

      val extractedCategories = mutableListOf<String>()
      val categoryChannelsCache = mutableMapOf<String, List<Channel>>()

      Log.i("LiveTVViewModel", "Loading Live TV categories and channels (first time)...")

      // 1. Gather categories from all playlists
      for (playlist in playlists) {
        val playlistCats = playlistRepository.getCategoriesByPlaylistUrlIgnoreHidden(playlist.url, "")
        val hasRealCats = playlistCats.any { it.isNotBlank() }

        if (hasRealCats) {
          for (category in playlistCats) {
            if (category.isBlank()) continue
            // A sample of up to 20 channels decides whether the category counts as live; a
            // category whose first 20 channels are not live is dropped even if later ones are.
            val sample = channelRepository.getChannelsByCategory(playlist.url, category, 20)
            val isLive = sample.any { it.isLive() }
            if (!isLive) continue
            if (profile.type == AgeGroup.KID && playlist.adultCategories.contains(category)) continue
            // The allowed list matches by case-insensitive substring. For example, an allowed
            // entry "news" keeps both "World News" and "Newsroom". An empty list allows
            // everything.
            if (allowedCategories.isNotEmpty() && allowedCategories.none { category.contains(it, true) }) continue
            if (!extractedCategories.contains(category)) extractedCategories.add(category)
          }
        } else {
          val pChannels = channelRepository.getByPlaylistUrl(playlist.url)
          if (pChannels.isNotEmpty()) {
            Log.d("LiveTVViewModel", "Playlist '${playlist.title}' has ${pChannels.size} uncategorized channels - using playlist name as category")
            if (!extractedCategories.contains(playlist.title)) extractedCategories.add(playlist.title)
          }
        }
      }

      val sortedCats = extractedCategories.toList()
      _availableCategories.value = sortedCats
      cachedCategories = sortedCats
      Log.i("LiveTVViewModel", "Found ${sortedCats.size} Live TV categories")

      // 2. Pre-fetch channels for a subset of categories
      val initialLoadCats = sortedCats.take(CATEGORY_CHANNEL_LIMIT)
      for (cat in initialLoadCats) {
        try {
          val combined = mutableListOf<Channel>()
          for (playlist in playlists) {
            val chs = if (cat == playlist.title) channelRepository.getByPlaylistUrl(playlist.url) 
                      else channelRepository.getChannelsByCategory(playlist.url, cat, 100)
            val liveOnly = chs.filter { it.isLive() }
            // A playlist-title category takes up to CATEGORY_CHANNEL_LIMIT live channels per
            // playlist. A named category is already capped at 100 by the query, and only live
            // channels are kept.
            combined.addAll(if (cat == playlist.title) liveOnly.take(CATEGORY_CHANNEL_LIMIT) else liveOnly)
          }
          categoryChannelsCache[cat] = combined
        } catch (e: Exception) {
          // A failing category is left out of the cache, so selecting it later loads it lazily
          // instead of showing an empty list for good.
          Log.w("LiveTVViewModel", "Failed to prefetch category $cat", e)
        }
      }

      // 3. Commit to static memory cache
      cachedChannelsByCategory = categoryChannelsCache
      isCacheInitialized = true

      // 4. Update lookup map for fast ID-based navigation
      categoryChannelsCache.values.flatten().forEach { channel ->
        channelIdMap[channel.id] = channel
      }
      
      Log.i("LiveTVViewModel", "✅ Cached ${categoryChannelsCache.size} categories with channels in STATIC memory")

    } finally {
      _isLoading.value = false
    }
  }

  /**
   * ✅ Helper to load channels for a specific category on demand
   */
  private suspend fun loadCategoryChannels(category: String) {
    if (cachedChannelsByCategory.containsKey(category)) {
      _categoryChannels.value = cachedChannelsByCategory[category] ?: emptyList()
      _isLoading.value = false
      return
    }

    _isLoading.value = true
    try {
      val playlists = playlistRepository.getAll()
      val combined = mutableListOf<Channel>()
      for (playlist in playlists) {
        val chs = if (category == playlist.title) channelRepository.getByPlaylistUrl(playlist.url) 
                  else channelRepository.getChannelsByCategory(playlist.url, category, 100)
        val liveOnly = chs.filter { it.isLive() }
        // Same per-playlist caps as the prefetch: 100 channels for a playlist-title category, and
        // the 100 limit in the query for a named one.
        combined.addAll(if (category == playlist.title) liveOnly.take(100) else liveOnly)
      }
      
      // Add the loaded category to the static cache
      val newVault = cachedChannelsByCategory.toMutableMap()
      newVault[category] = combined
      cachedChannelsByCategory = newVault
      
      Log.i("LiveTVViewModel", "Lazy loaded category '$category': ${combined.size} channels")
      if (_selectedCategory.value == category) _categoryChannels.value = combined
    } catch (e: Exception) {
      Log.w("LiveTVViewModel", "Failed to lazy load category $category", e)
      if (_selectedCategory.value == category) _categoryChannels.value = emptyList()
    } finally {
      if (_selectedCategory.value == category) _isLoading.value = false
    }
  }

  fun toggleFavorite(channelId: Int) {
    viewModelScope.launch {
      val pId = currentProfileId.first()
      if (pId == 0) return@launch

      // The content type "LIVE" must match the filter used in favoriteChannels, or toggled items
      // will not appear there.
      val isFav = favoriteDao.isFavorite(pId, "LIVE", channelId)
      if (isFav) {
        favoriteDao.remove(pId, "LIVE", channelId)
      } else {
        val favorite = Favorite(
          profileId = pId,
          contentType = "LIVE",
          contentId = channelId
        )
        favoriteDao.add(favorite)
      }
    }
  }

  // ChannelRepository is the source for the live channels of the current profile
  val allChannels: StateFlow<List<Channel>>

  // Computed favorite channels, shared eagerly
  val favoriteChannels = currentProfileId
    .flatMapLatest { id ->
      if (id == 0) MutableStateFlow(emptyList<Channel>())
      else kotlinx.coroutines.flow.flow {
        favoriteDao.observeByProfile(id).collect { favorites ->
          val liveFavs = favorites.filter { it.contentType == "LIVE" }
          // Favorites whose channel no longer exists, or is no longer live, are dropped without
          // notice.
          liveFavs.map { fav -> channelRepository.get(fav.contentId) }
            .filterNotNull()
            .filter { it.isLive() }
            .let { emit(it) }
        }
      }
    }
    .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

  // Automatically pick default tab
  init {
    viewModelScope.launch {
      val pId = currentProfileId.first()
      // A profile ID of 0 means no profile is selected, so no default tab is picked. When the
      // profile has any live favorite, the screen opens on FAVORITES.
      if (pId > 0) {
        val favorites = favoriteDao.observeByProfile(pId).first()
        if (favorites.any { it.contentType == "LIVE" }) {
          _selectedCategory.value = "FAVORITES"
        }
      }
    }

    // Watch for Profile Changes
    viewModelScope.launch {
      var previousProfileId: Int? = null
      currentProfileId
        .distinctUntilChanged()
        .collect { id ->
          // StateFlow collection also fires for the current value at start, so the cache is
          // cleared once when this instance begins, as well as on each real profile change.
          clearCache()
          // On a real profile change the categories are loaded again for the new profile.
          if (previousProfileId != null) loadCategoriesAndChannels()
          previousProfileId = id
        }
    }

    // Watch for Focused Channel Changes to load EPG
    viewModelScope.launch {
      _focusedChannel
        .collect { channel ->
          if (channel != null) {
            Log.d("LiveTVViewModel", "Focused channel changed to: ${channel.title} (ID: ${channel.id})")
            loadEpgForChannels(listOf(channel.id))

            // Determine EPG source
            resolveEpgSource(channel)
          }
        }
    }

    // Load categories and channels once, reusing the static cache when it is valid
    if (isCacheInitialized) {
      viewModelScope.launch {
        // The cache is stale when playlists exist but no categories were cached
        val playlists = playlistRepository.getAll()
        // The cache counts as stale when playlists exist but no categories were cached. With no
        // playlists at all, an empty category list is treated as valid.
        val isValid = playlists.isEmpty() || cachedCategories.isNotEmpty()

        if (isValid) {
          _availableCategories.value = cachedCategories // Make sure UI shows synced categories instantly
          _isLoading.value = false
          Log.i("LiveTVViewModel", "Using cached categories: ${cachedCategories.size} categories, ${cachedChannelsByCategory.size} category channels")
        } else {
          Log.w("LiveTVViewModel", "Stale cache detected: ${playlists.size} playlists but 0 categories - clearing cache and reloading")
          clearCache()
          loadCategoriesAndChannels()
        }
      }
    } else {
      // Cache not initialized - load fresh data
      viewModelScope.launch {
        loadCategoriesAndChannels()
      }
    }

    allChannels = combine(
      currentProfile,
      playlistRepository.observeAll()
    ) { profile, playlists ->
      if (profile == null) return@combine emptyList<Channel>()

      val allowedCategories = profileRepository.getSelectedCategories(profile.id.toLong()).first()
      val allChannels = mutableListOf<Channel>()

      for (playlist in playlists) {
        // Use getByPlaylistUrl to get all channels for this playlist
        val playlistChannels = channelRepository.getByPlaylistUrl(playlist.url)
        for (channel in playlistChannels) {
          if (channel.isLive()) {
             // Uses the same substring filter and kid-profile adult filter as category extraction,
             // so the channel list and the category list agree.
             if (allowedCategories.isNotEmpty() && allowedCategories.none { channel.category.contains(it, true) }) continue
             if (profile.type == AgeGroup.KID) {
               if (playlist.adultCategories.contains(channel.category)) continue
             }
             allChannels.add(channel)
          }
        }
      }

      // Sorted by lowercased title, so ordering ignores case.
      allChannels.sortedBy { it.title.lowercase() }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    // Keep the shared channel flows subscribed
    viewModelScope.launch {
      // These collectors keep the Lazily-started flow active from init on, so its value is ready
      // before the UI subscribes, and put every channel in channelIdMap for the EPG lookup.
      allChannels.collect(ChannelIdMapCollectorA)
    }

    viewModelScope.launch {
      favoriteChannels.collect(ChannelIdMapCollectorB)
    }
  }

  data class EpgTimeWindow(val start: Long, val end: Long)

  companion object {
    private const val CATEGORY_CHANNEL_LIMIT = 100
    
    // Static memory cache shared across instances
    private var isCacheInitialized = false
    private var cachedCategories: List<String> = emptyList()
    private var cachedChannelsByCategory: Map<String, List<Channel>> = emptyMap()
    private var cachedEpgProgrammes: Map<Int, List<Programme>> = emptyMap()

    // Thread-safe map for fast lookup of channel details if only ID is known
    internal val channelIdMap = ConcurrentHashMap<Int, Channel>()

    /**
     * Clear the static memory cache
     */
    fun clearCache() {
      cachedCategories = emptyList()
      cachedChannelsByCategory = emptyMap()
      cachedEpgProgrammes = emptyMap()
      channelIdMap.clear()
      isCacheInitialized = false
    }
  }

  // Computed channels for the grid - filtered by selected category
  private val _categoryChannels = MutableStateFlow<List<Channel>>(emptyList())
  val categoryChannels: StateFlow<List<Channel>> = _categoryChannels.asStateFlow()

  /**
   * The window is fixed when the instance is built, from 30 minutes before to 210 minutes after
   * that moment, four hours in all. It is not moved forward while the screen is open.
   */
  private val _epgTimeWindow = MutableStateFlow(
    EpgTimeWindow(
      start = System.currentTimeMillis() - (30 * 60 * 1000L),
      end = System.currentTimeMillis() + (210 * 60 * 1000L)
    )
  )
  val epgTimeWindow: StateFlow<EpgTimeWindow> = _epgTimeWindow.asStateFlow()

  fun loadEpgForChannels(channelIds: List<Int>) {
    val window = _epgTimeWindow.value
    // IDs are marked as loaded before the fetch starts, so a second focus on the same channel
    // during the fetch does not start a duplicate request. IDs that get no programmes are unmarked
    // after it, so a guide stored later is asked for again. If the fetch fails, those IDs stay
    // marked and are not retried for as long as this instance lives.
    val newIds = channelIds.filter { !loadedChannelIds.contains(it) }
    if (newIds.isEmpty()) return

    loadedChannelIds.addAll(newIds)

    viewModelScope.launch(Dispatchers.IO) {
      try {
        val programmes = programmeRepository.getProgrammesForChannels(
          newIds.mapNotNull { channelIdMap[it] }, window.start, window.end
        )

        val channelsWithEpg = mutableSetOf<Int>()
        programmes.forEach { (id, progs) ->
          if (progs.isNotEmpty()) channelsWithEpg.add(id)
        }
        loadedChannelIds.removeAll(newIds - channelsWithEpg)

        // Merges by channel ID, so a later result for an ID replaces its earlier list. Channels
        // with no programmes in the window get no key, and loadedEpgChannelIds stays without them.
        _epgProgrammes.update { current -> current + programmes }
        _loadedEpgChannelIds.update { current -> current + channelsWithEpg }
        // Copies the merged map into the static cache so that a new instance can restore it in
        // init.
        cachedEpgProgrammes = _epgProgrammes.value
      } catch (e: Exception) {
        Log.e("LiveTVViewModel", "Failed to load EPG for IDs $newIds", e)
      }
    }
  }

  private fun refreshEpgData() {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val playlists = playlistRepository.getAll()
        var epgScheduledCount = 0
        playlists.forEach { playlist ->
          val epgUrls = playlist.epgUrlsOrXtreamXmlUrl()
          if (epgUrls.isNotEmpty()) {
            Log.i("LiveTVViewModel", "EPG refresh: playlist '${playlist.title}' has ${epgUrls.size} EPG URLs: $epgUrls")
            // Schedules an EPG subscription job for each playlist that has EPG URLs, every time an
            // instance is created; programmes written by the job are read later through
            // loadEpgForChannels().
            SubscriptionWorker.epg(workManager, playlist.url, false)
            epgScheduledCount++
          }
        }
        Log.i("LiveTVViewModel", "EPG refresh: Triggered for $epgScheduledCount playlists (total: ${playlists.size})")
      } catch (e: Exception) {
        Log.e("LiveTVViewModel", "EPG refresh failed", e)
      }
    }
  }

  /**
   * ✅ TV App: Fetch current programme title
   */
  suspend fun getCurrentProgrammeTitle(channelId: Int): String? {
    // Any failure is reported as no current programme, so callers see null both for an empty slot
    // and for an error.
    return try {
      val programme = programmeRepository.getProgrammeCurrently(channelId)
      programme?.title
    } catch (e: Exception) {
      null
    }
  }

  /**
   * ✅ TV App: Resolve EPG source indicator logic
   */
  private suspend fun resolveEpgSource(channel: Channel) {
    val playlist = playlistRepository.get(channel.playlistUrl)
    _epgSource.value = if (playlist == null) {
      EpgSource.NONE
    } else if (playlist.source == DataSource.Xtream) {
        // For Xtream playlists only the "live" type reports provider EPG. Other playlists report
        // custom EPG when they have EPG URLs.
        if (playlist.type == "live") EpgSource.PROVIDER else EpgSource.NONE
    } else {
        if (playlist.epgUrls.isNotEmpty()) EpgSource.CUSTOM else EpgSource.NONE
    }
  }
}
