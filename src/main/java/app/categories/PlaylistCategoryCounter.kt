/*
 * Counts channels per category across every playlist in the store's DAO, returning one merged map
 * and one map per provider. For each playlist it fetches category counts by URL, prefixes names
 * with a type taken from the Xtream URL, skips blank and, when the filter is on, adult categories,
 * and adds each count into both maps. Providers are grouped by Xtream base URL plus username, or
 * else by playlist URL. Afterwards the per-provider maps are re-keyed by readable display names,
 * and providers left with no categories are dropped.
 */
package app.categories

import androidx.compose.runtime.MutableState
import app.coroutines2.ChannelRepositoryImpl
import repository.DefaultChannelRepository
import app.content.PlaylistSource
import store.ChannelStore
import store.DefaultChannelStore
import xtream.XtreamUrlBuilder

// Sums channel counts per category over all playlists, both merged and grouped by provider.
internal suspend fun countCategories(
    playlistRepository: ChannelStore,
    adultFilterState: MutableState<Boolean>,
    categoryRepository: ChannelRepositoryImpl
): Pair<Map<String, Int>, Map<String, Map<String, Int>>> {
    val allPlaylists = (playlistRepository as DefaultChannelStore).playlistDao.getAll()
    // With the filter on, the adult categories of every playlist are unioned, so a name flagged by
    // any one playlist is hidden for all of them; with it off the set stays empty.
    val adultCatNames = if (adultFilterState.value) {
        val result = mutableListOf<String>()
        for (pl in allPlaylists) {
            result.addAll(pl.adultCategories)
        }
        result.toSet()
    } else {
        emptySet<String>()
    }
    val merged = linkedMapOf<String, Int>()
    val perProvider = linkedMapOf<String, MutableMap<String, Int>>()
    val providerNames = linkedMapOf<String, String>()
    allPlaylists.forEach { pl ->
        val catMap = (categoryRepository as DefaultChannelRepository).getCategoryCounts(pl.url)
        // Only PlaylistSource playlists whose URL parses and whose type is live, vod or series get
        // a prefix; any other case yields null and names stay unprefixed.
        val catType = if (pl.source == PlaylistSource) {
            XtreamUrlBuilder.parse(pl.url)?.type?.let { typeDir ->
                when (typeDir) {
                    "live" -> "LIVE"
                    "vod" -> "VOD"
                    "series" -> "SERIES"
                    else -> null
                }
            }
        } else {
            null
        }
        val totalChannelCount = catMap.values.sum()
        android.util.Log.i("CatDebug", "Playlist: '${pl.title}' source=${pl.source} type=$catType cats=${catMap.size} channels=$totalChannelCount url=${pl.url.substringBefore('?').take(80)}")
        // Single categories are logged only for playlists with five or fewer, which keeps the log
        // short.
        if (catMap.size <= 5) {
            catMap.forEach { (cat, count) -> android.util.Log.i("CatDebug", "  cat='$cat' count=$count") }
        }
        // Xtream playlists of the same server and account share one provider entry
        val key = if (pl.source == PlaylistSource) XtreamUrlBuilder.parse(pl.url)?.let { "${it.baseUrl}|${it.username}" } ?: pl.url else pl.url
        val providerMap = perProvider.getOrPut(key) { linkedMapOf() }
        if (!providerNames.containsKey(key)) providerNames[key] = if (pl.source == PlaylistSource) XtreamUrlBuilder.parse(pl.url)?.let { info -> try { info.baseUrl.substringAfter("://").substringBefore("/").substringBefore(":") } catch (e: Exception) { null } } ?: pl.title.ifBlank { pl.url } else pl.title.ifBlank { pl.url }
        catMap.forEach { (name, count) ->
            if (name.isBlank()) return@forEach
            if (adultFilterState.value) {
                if (name in adultCatNames) return@forEach
                val nameLower = name.lowercase()
                // The keyword test is case-insensitive, so "Adult Movies" is dropped even if no
                // playlist lists it.
                if (nameLower.contains("adult") || nameLower.contains("xxx") || nameLower.contains("18+") || nameLower.contains("+18") || nameLower.contains("porn") || nameLower.contains("erotic")) return@forEach
            }
            // Example: VOD category "Action" becomes "VOD:Action", kept apart from "LIVE:Action",
            // and counts from several playlists with the same typed name add up.
            val typedName = if (catType != null) "$catType:$name" else name
            merged[typedName] = (merged[typedName] ?: 0) + count
            providerMap[typedName] = (providerMap[typedName] ?: 0) + count
        }
    }
    val providerCategories = linkedMapOf<String, Map<String, Int>>()
    perProvider.forEach { (key, cats) ->
        if (cats.isEmpty()) return@forEach
        val baseName = providerNames[key] ?: key
        var displayName = baseName
        var suffix = 2
        // Two keys with the same display name are kept apart by a numbered suffix on the later one.
        while (providerCategories.containsKey(displayName)) displayName = "$baseName (${suffix++})"
        // Example: three keys that all resolve to "host" become "host", "host (2)" and "host (3)"
        // in iteration order.
        providerCategories[displayName] = cats
        // "other" counts keys with no colon, that is, categories from playlists without a type
        // prefix.
        android.util.Log.i("CatDebug", "Provider '$displayName': total=${cats.size} LIVE=${cats.keys.count { it.startsWith("LIVE:") }} VOD=${cats.keys.count { it.startsWith("VOD:") }} SERIES=${cats.keys.count { it.startsWith("SERIES:") }} other=${cats.keys.count { !it.contains(":") }}")
    }
    return merged to providerCategories
}
