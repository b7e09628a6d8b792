package com.m3u.tv.screens.latestadd

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Profile
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the latest "latest added" movies into the mixed collector pipeline.
 * Serves the cached list when the cache is initialized and not empty.
 *
 * @param model [LatestAddedMixedViewModel]
 * @param profile current profile (adult filter)
 * @param selectedCats category filter for movies
 */
internal suspend fun FlowCollector<List<Channel>>.emitLatestMovies(
    model: LatestAddedMixedViewModel,
    profile: Profile?,
    selectedCats: List<String>,
) {
    // An empty cache counts as a miss, so an earlier empty result is fetched again rather than
    // served.
    if (LatestAddedMixedViewModel.isCacheInitialized && LatestAddedMixedViewModel.cachedLatestMovies.isNotEmpty()) {
        model.timber.d("Using cached movies: ${LatestAddedMixedViewModel.cachedLatestMovies.size}")
        emit(LatestAddedMixedViewModel.cachedLatestMovies)
        // The cached path must still clear the loading flag, which an earlier failed or cancelled
        // load may have left set.
        model._moviesLoading.value = false
        return
    }

    // Cancellation is rethrown before the generic catch so the collecting coroutine stops instead
    // of receiving an empty list.
    try {
        model._moviesLoading.value = true

        // Playlists are only read when the profile filters adult content; otherwise the set stays
        // empty and nothing is removed.
        val adultCategories = if (profile?.filterAdultContent == true) {
            model.playlistRepository.getAll().flatMap { it.adultCategories }.toSet()
        } else {
            emptySet<String>()
        }

        model.timber.d("Loading movies: selectedCategories=${selectedCats.size}, adultCategories=${adultCategories.size}")
        val movies = model.channelRepository.getLatestAddedMovies(200, selectedCats)
        val filtered = movies.filter { !isAdultCategory(profile, adultCategories, it.category) }
        // Only the filtered list is cached, so a later cache hit reflects the profile that loaded
        // it, not the current one.
        LatestAddedMixedViewModel.cachedLatestMovies = filtered

        model.timber.d("Loaded ${filtered.size} latest movies (from ${movies.size} after category filter, ${adultCategories.size} adult categories blocked)")
        emit(filtered)
        model._moviesLoading.value = false
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        model.timber.e("Failed to load movies", e)
        // Any other failure still emits an empty list, so downstream always gets a value, and
        // nothing is cached.
        emit(emptyList<Channel>())
        model._moviesLoading.value = false
    }
}

/**
 * Only filters when the profile asks for it: a category is adult when it is one of the
 * playlists' adult categories or its name contains a common adult marker.
 */
internal fun isAdultCategory(profile: Profile?, adultCategories: Set<String>, category: String): Boolean {
    if (profile != null && profile.filterAdultContent) {
        if (adultCategories.contains(category)) {
            return true
        }
        val lower = category.lowercase(Locale.ROOT)
        // Checks run on the root-locale lowercase name, so "XXX Movies" matches "xxx"; the exact
        // "adults" check is already covered by "adult".
        return lower.contains("adult") ||
            lower.contains("xxx") ||
            lower.contains("18+") ||
            lower.contains("+18") ||
            lower.contains("porn") ||
            lower.contains("erotic") ||
            lower == "adults"
    }
    return false
}
