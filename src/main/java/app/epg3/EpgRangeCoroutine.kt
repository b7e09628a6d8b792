/*
 * Exposes stored programmes for one key and EPG URL, either as a ProgrammeRange flow from the DAO
 * or as paged data of 15 items per page.
 */
package app.epg3

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.content.ProgrammeRange
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class EpgRangeCoroutine(
    private val repository: EpgLoadContext,
    private val epgUrl: String,
) {
    suspend fun collect(
        collector: FlowCollector<ProgrammeRange>,
        key: String?,
    ) {
        val programmes =
            if (key == null) {
                // With a null key the flow completes at once, so emitAll returns without emitting
                // anything.
                flowOf<ProgrammeRange>()
            } else {
                repository.dao.observeProgrammeRange(key, epgUrl).map { ProgrammeRange(it) }
            }
        collector.emitAll(programmes)
    }

    suspend fun collectPaged(
        collector: FlowCollector<PagingData<EpgProgramme>>,
        key: String?,
    ) {
        val pager = Pager(PagingConfig(pageSize = 15)) {
            // The factory runs again on each invalidation, so every load gets a fresh paging
            // source.
            ProgrammePagingSource(repository, key, epgUrl)
        }
        collector.emitAll(pager.flow)
    }
}
