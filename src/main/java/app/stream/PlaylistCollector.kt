/*
 * Both methods cast source to k_2, which throws if it is anything else, and collect its flow a
 * into a fresh buffer through d_2, passing 0 or 1.
 */
package app.stream

import v0.z0_2
import app.stream.d_2
import app.stream.i_2
import app.stream.k_2

class PlaylistCollector(
    private val source: i_2,
    private val state: z0_2
) {
    suspend fun collectFirst() {
        val buffer = mutableListOf<Any>()

        (source as k_2).a.collect(d_2(buffer, state, 0))
    }

    suspend fun collectSecond() {
        val buffer = mutableListOf<Any>()

        (source as k_2).a.collect(d_2(buffer, state, 1))
    }
}
