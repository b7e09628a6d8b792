/*
 * Supports a TV profile edit screen with image-loading helpers, a category and playlist loader,
 * and a channel search. The image helpers drive Coil's EngineInterceptor to decode or execute a
 * request and then try to put the resulting bitmap into the memory cache. The loader fetches
 * categories and playlists off the main thread and publishes them into Compose states. The search
 * emits a loading state, fetches up to 150 hits, filters, classifies and scores them, and
 * collapses each series to one entry before emitting the final state. It also starts background
 * detail loading for unseen movies and shows, recording their ids in the view model so later
 * searches skip them.
 */
package app.tv.profile

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import category.CategoryRepository
import classifier.ChannelClassifier
import coil.ComponentRegistry
import coil.EventListener
import coil.fetch.SourceResult
import coil.intercept.EngineInterceptor
import coil.intercept.EngineInterceptor.ExecuteResult
import coil.intercept.RealInterceptorChain
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.request.Options
import coil.request.SuccessResult
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ChannelRepository
import app.search.CategoryFilterSpec
import app.search.ChannelKind
import app.search.RawSearchState
import app.search.SearchResult
import app.search.SearchViewModel

/**
 * Tag used by the Log calls in loadCategoriesAndPlaylists.
 */
private const val TAG = "TvProfileEditScreen"

/**
 * Decodes a fetched source through the interceptor.
 */
private suspend fun loadImageResult(
    source: EngineInterceptor,
    image: SourceResult,
    cacheRef: ComponentRegistry,
    config: ImageRequest,
    data: Any,
    options: Options,
    context: EventListener,
): ExecuteResult {
    // Passes the arguments straight to EngineInterceptor.decode in the same order, with no caching
    // step.
    return source.decode(image, cacheRef, config, data, options, context)
}

/**
 * Executes the request, writes the decoded bitmap to the memory cache when allowed
 * and builds the success result.
 */
private suspend fun loadDrawableResult(
    source: EngineInterceptor,
    config: ImageRequest,
    data: Any,
    options: Options,
    context: EventListener,
    query: RealInterceptorChain?,
    cacheKey: MemoryCache.Key?,
): SuccessResult {
    // The executed result supplies the drawable and the metadata (isSampled, diskCacheKey,
    // dataSource) used both for the cache entry and for the returned result.
    val result = source.execute(config, data, options, context)
    val drawable = result.drawable
    // The cache write runs before the result is built, because the result reports the key only
    // when the write succeeded.
    val actualPutCache = cacheStoredBitmap(source, config, drawable, result.isSampled, result.diskCacheKey, cacheKey)

    // A key is returned only when a bitmap was stored under it; every early exit in
    // cacheStoredBitmap yields null here.
    val pureCacheKey = if (actualPutCache) cacheKey else null

    return SuccessResult(
        drawable,
        config,
        result.dataSource,
        pureCacheKey,
        result.diskCacheKey,
        result.isSampled,
        query != null && query.isPlaceholderCached,
    )
}

/**
 * Registers the memory pressure callbacks, then stores a decoded Bitmap in the memory cache.
 * Returns `true` if the bitmap was written, `false` otherwise.
 */
private fun cacheStoredBitmap(
    source: EngineInterceptor,
    config: ImageRequest,
    drawable: Drawable,
    isSampled: Boolean,
    diskCacheKey: String?,
    cacheKey: MemoryCache.Key?,
): Boolean {
    // The callbacks object is shared across requests, so the check-and-register below is
    // synchronized to register it at most once.
    val callbacks = source.systemCallbacks
    synchronized(callbacks) {
        // Setting application before registering means later calls skip registration; if the image
        // loader is no longer held, the callbacks are shut down instead.
        val imageLoader = callbacks.imageLoader.get()
        if (imageLoader != null) {
            if (callbacks.application == null) {
                callbacks.application = imageLoader.context
                imageLoader.context.registerComponentCallbacks(callbacks)
            }
        } else {
            callbacks.shutdown()
        }
    }

    // Registration above happens even when no write follows; the exits below run in order: write
    // policy, missing cache, null key, non-bitmap drawable.
    if (!config.memoryCachePolicy.writeEnabled) {
        return false
    }

    val memoryCache = source.memoryCacheService.imageLoader.memoryCache
        ?: return false

    if (cacheKey == null) {
        return false
    }

    // Only a BitmapDrawable can be cached; any other Drawable subclass returns false.
    val bitmap = (drawable as? BitmapDrawable)?.bitmap
        ?: return false

    // The sampled flag is always stored, while the disk cache key is added only when it is
    // non-null.
    val cacheValue = MemoryCache.Value(
        bitmap,
        buildMap {
            put("coil#is_sampled", isSampled)
            if (diskCacheKey != null) {
                put("coil#disk_cache_key", diskCacheKey)
            }
        },
    )

    memoryCache.set(cacheKey, cacheValue)
    return true
}

/**
 * Loads categories and playlists on the IO dispatcher and publishes the two maps together.
 * loadingState is cleared in finally on both success and failure, while a failure leaves
 * loadedState and the previous maps untouched.
 */
private suspend fun loadCategoriesAndPlaylists(
    repository: CategoryRepository,
    editState: MutableState<*>,
    channelRepository: ChannelRepository,
    categoriesState: MutableState<Map<String, List<String>>>,
    playlistsState: MutableState<Map<String, Playlist>>,
    loadedState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
) {
    try {
        // Only the repository call runs on IO; the state writes below happen after withContext
        // returns to the caller's dispatcher.
        val (categoryMap, playlistMap) = withContext(Dispatchers.IO) {
            repository.loadAll(editState, channelRepository)
        }
        Log.d(TAG, "Loaded ${categoryMap.size} categories from ${playlistMap.size} playlists")
        categoriesState.value = categoryMap
        playlistsState.value = playlistMap
        loadedState.value = true
    } catch (e: Exception) {
        Log.e(TAG, "Failed to load categories", e)
    } finally {
        loadingState.value = false
    }
}

// ═══════════════════════════════════════════════════════════════════
//  Search (150-result limit)
// ═══════════════════════════════════════════════════════════════════

private suspend fun searchChannels(
    query: String,
    filter: CategoryFilterSpec,
    availablePlaylists: List<Playlist>,
    focusedProfile: Profile?,
    viewModel: SearchViewModel,
    collector: FlowCollector<RawSearchState>,
) {
    // The limit caps the raw hits before filtering and deduplication, so the final list can hold
    // fewer than 150 results.
    val SEARCH_LIMIT = 150
    // This mutable id collection lives on the view model and persists across searches; it is read
    // and extended near the end of this function.
    val inheritedCheckedIds = viewModel.inheritedCheckedIds

    // Emit a loading state with empty results
    collector.emit(
        RawSearchState(
            query = query,
            categoryFilter = filter,
            results = emptyList(),
            categories = emptyList(),
            playlists = availablePlaylists,
            isLoading = true,
        )
    )

    // Adult categories of all playlists, when the profile filters adult content
    val adultCategories: Set<String> = if (focusedProfile?.filterAdultContent == true) {
        // Category names from every available playlist are merged, and channels are later tested
        // by exact name membership.
        availablePlaylists.flatMap { it.adultCategories }.toSet()
    } else {
        emptySet()
    }

    // Runs between the two emits, so observers see isLoading true while it is in progress.
    val rawHits = viewModel.searchRepository.search(query, SEARCH_LIMIT)

    // Drop adult channels when the profile filters them
    val filtered = rawHits.filter { channel ->
        if (focusedProfile == null) return@filter true
        // With a null profile every hit is kept. Otherwise the exact-name check comes first, then
        // a keyword test on the lowercased category: "Adult Movies" becomes "adult movies", which
        // contains "adult", so the channel is dropped.
        if (focusedProfile.filterAdultContent) {
            if (channel.category in adultCategories) return@filter false
            val cat = channel.category.lowercase()
            if (cat.contains("adult") || cat.contains("xxx") || cat.contains("18+") ||
                cat.contains("+18") || cat.contains("porn") || cat.contains("erotic") ||
                cat == "adults"
            ) return@filter false
        }
        true
    }

    // Classify each result and compute relevance score
    val scoredResults = filtered.map { channel ->
        val kind = when {
            // The classifier checks run in order, so a channel matching both series and movie
            // counts as SHOW; the text heuristics apply only when none matches.
            ChannelClassifier.isSeries(channel) -> ChannelKind.SHOW
            ChannelClassifier.isMovie(channel) -> ChannelKind.MOVIE
            ChannelClassifier.isLive(channel) -> ChannelKind.LIVE
            else -> {
                val lowerCat = channel.category.lowercase()
                val lowerTitle = channel.title.lowercase()
                when {
                    // Matches lowercase markers like "s01e02" or "s1 e5" anywhere in the title;
                    // the pattern is compiled once per channel.
                    lowerTitle.contains(java.util.regex.Pattern.compile("s\\d+\\s*e\\d+").toRegex()) ||
                            lowerCat.contains("series") ||
                            lowerCat.contains("show") ||
                            lowerCat.contains("dizi") ||
                            lowerCat.contains("diziler") ||
                            lowerCat.contains("tv shows") ||
                            lowerCat.contains("episode") ||
                            lowerCat.contains("bölüm") ||
                            lowerCat.contains("bolum") -> ChannelKind.SHOW
                    // Movie words are tested only after every show word fails, so the category
                    // "movie series" yields SHOW.
                    lowerCat.contains("movie") ||
                            lowerCat.contains("film") ||
                            lowerCat.contains("cinema") -> ChannelKind.MOVIE
                    else -> ChannelKind.LIVE
                }
            }
        }

        // Relevance score: how well the title/category matches the query
        val relevance = if (query.isBlank()) 0 else {
            // All comparisons are lowercase. The tiers are an exact title match (1000), a prefix
            // match (500) and a substring match (300), with per-word scoring used only when all
            // three fail. For example, query "news" against title "news 24" scores 500.
            val q = query.lowercase()
            val t = channel.title.lowercase()
            val cat = channel.category.lowercase()
            var score = when {
                t == q -> 1000
                t.startsWith(q) -> 500
                t.contains(q) -> 300
                else -> {
                    var wordScore = 0
                    // Every query word is scored against every title word and the points are
                    // summed. Query "one bbc" against title "bbc one hd" scores 200 + 200 = 400.
                    val queryWords = q.split(Pattern.compile("\\s+"))
                    val titleWords = t.split(Pattern.compile("\\s+"))
                    for (qw in queryWords) {
                        for (tw in titleWords) {
                            if (tw == qw) wordScore += 200
                            else if (tw.startsWith(qw)) wordScore += 100
                            else if (tw.contains(qw)) wordScore += 50
                            else if (qw.length >= 3 && tw.contains(qw)) wordScore += 25
                        }
                    }
                    wordScore
                }
            }
            // The category bonus is added on top of whichever tier applied.
            if (cat.contains(q)) score += 50
            // The bonus applies only when the season and episode digit strings are equal as text,
            // so "s1e2" does not match "s01e02". Query "lost s01e05" against title "lost s01e05
            // pilot" scores 500 + 500 = 1000.
            if (q.matches(".*s\\d+.*e\\d+.*".toRegex())) {
                val pattern = Pattern.compile("s(\\d+).*e(\\d+)").toRegex()
                val qMatch = pattern.find(q)
                val tMatch = pattern.find(t)
                if (qMatch != null && tMatch != null &&
                    qMatch.groupValues[1] == tMatch.groupValues[1] &&
                    qMatch.groupValues[2] == tMatch.groupValues[2]
                ) {
                    score += 500
                }
            }
            score
        }

        // sortedWith is stable, so results with equal scores keep the repository's order.
        SearchResult(channel, kind, relevance, null, null, null)
    }.sortedWith(
        compareByDescending<SearchResult> { it.score }
    )

    // Separate results: shows vs movies/live
    val allShows = scoredResults.filter { it.kind == ChannelKind.SHOW }
    // Non-show results skip deduplication and keep their score order.
    val nonShows = scoredResults.filter { it.kind != ChannelKind.SHOW }

    // Dedup shows by relationId or title key
    val dedupedShows = allShows.groupBy { result ->
        val c = result.channel
        // Prefer a numeric relationId, then one stripped of its episode suffix
        val relId = c.relationId
        // A numeric relationId gives a key like "relation:123". Otherwise the episode suffix is
        // stripped, so "Lost S01E05" gives "relation:lost". If nothing remains, the title is used,
        // and the "title:" prefix keeps title keys apart from relation keys.
        if (!relId.isNullOrBlank() && relId.toIntOrNull() != null) {
            "relation:$relId"
        } else {
            // Fall back to a title-based key
            val stripped = Pattern.compile("\\s*[Ss]\\d+\\s*[Ee]\\d+.*$")
                .matcher(relId.orEmpty()).replaceAll("").trim()
            if (stripped.isNotBlank()) "relation:${stripped.lowercase()}"
            else {
                // Also strips "1x05"-style markers, since the S is optional and X is accepted. For
                // example, "Lost 1x05 Pilot (2004)" becomes "Lost", and a trailing year is then
                // removed from titles like "Lost (2004)".
                val episodePattern = Pattern.compile("[\\s\\-\\.]*[Ss]?\\d+[\\s\\-\\.]*[EeXx]\\d+.*$")
                val title = episodePattern.matcher(c.title).replaceAll("").trim()
                val yearPattern = Pattern.compile("\\s*\\(\\d{4}\\)\\s*$")
                val cleaned = yearPattern.matcher(title).replaceAll("").trim().lowercase()
                "title:$cleaned"
            }
        }
    }.map { (_, group) ->
        // For each show group, pick the best-scoring result without a season/episode marker
        val episodeMarker = Pattern.compile("[Ss]\\d+\\s*[Ee]\\d+").toRegex()
        // Prefers the highest-scoring entry whose title and relationId both lack an SxxEyy marker.
        // Otherwise the best episode is used, renamed through titleOnly.
        val representative = group.filter { r ->
            val c = r.channel
            !episodeMarker.containsMatchIn(c.title) &&
                    (c.relationId?.let { !episodeMarker.containsMatchIn(it) } ?: true)
        }.maxByOrNull { it.score } ?: group.maxByOrNull { it.score }?.let { show ->
            // All results are episodes: use the best-scoring one, titled with the show name
            val showName = titleOnly(show.channel.title)
                .ifBlank { show.channel.title }
            // Only the channel title changes; the score and kind stay as they were.
            show.copy(
                channel = show.channel.copy(title = showName)
            )
        } ?: group.first()

        // Each group yields exactly one result, and the merged list is re-sorted by score below.
        representative
    }

    // Merge back: shows deduped + non-shows
    val mixedResults = (dedupedShows + nonShows)
        .sortedWith(compareByDescending<SearchResult> { it.score })

    // Up to 20 movies and shows not handled before are passed on in the background
    val topMovies = mixedResults.filter {
        // Ids already recorded in inheritedCheckedIds are skipped, and the list is capped at 20
        // channels after skipping.
        it.kind == ChannelKind.MOVIE || it.kind == ChannelKind.SHOW
    }.filter { it.channel.id !in inheritedCheckedIds }
        .map { it.channel }
        .take(20)
    if (topMovies.isNotEmpty()) {
        // The ids are recorded before launching, so a repeated search does not queue the same
        // channels again. The launch runs in viewModelScope and is not awaited, so the final state
        // is emitted without waiting for details.
        inheritedCheckedIds.addAll(topMovies.map { it.id })
        viewModel.viewModelScope.launch {
            viewModel.loadDetails(topMovies)
        }
    }

    // Distinct, sorted categories of the filtered channels
    val categories = filtered.map { it.category }
        .filter { it.isNotBlank() }
        .distinct()
        .sorted()

    // The final state replaces the loading one, carrying isLoading false and the merged,
    // score-sorted results.
    collector.emit(
        RawSearchState(
            query = query,
            categoryFilter = filter,
            results = mixedResults,
            categories = categories,
            playlists = availablePlaylists,
            isLoading = false,
        )
    )
}

/** Strips the season/episode suffix and surrounding whitespace from a title (preserves case). */
private fun titleOnly(title: String): String {
    // Uses the same pattern as the grouping fallback but keeps the original case, so "Lost 1x05
    // Pilot" becomes "Lost". The caller falls back to the full title when this returns blank, as
    // with "S01E01".
    val episodePattern = Pattern.compile("[\\s\\-\\.]*[Ss]?\\d+[\\s\\-\\.]*[EeXx]\\d+.*$")
    return episodePattern.matcher(title).replaceAll("").trim()
}
