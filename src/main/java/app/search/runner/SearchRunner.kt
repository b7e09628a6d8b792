/*
 * Runs one guarded pass that loads media from source and, when there are any, passes them to
 * collector along with items derived from cache, wrapping the result in a
 * LiveCategoryChannelsQuery. Calls that share the injected Mutex run one at a time, and an empty
 * source result returns null before cache or collector are touched.
 */
package app.search.runner

import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SearchRunner @Inject constructor(
    private val source: FeaturedCandidatesQuery,
    private val cache: ImageRequestOptions,
    private val lock: Mutex,
    private val collector: PagingArgsQuery
) {
    suspend operator fun invoke(): LiveCategoryChannelsQuery? = lock.withLock {
        withContext(EmptyCoroutineContext) {
            val media = source()
            if (media.isEmpty()) return@withContext null

            val items = before(cache)
            val sink = collector(items, media, cache)
            LiveCategoryChannelsQuery(media, sink)
        }
    }
}
