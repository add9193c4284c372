/*
 * Converts values in one direction, with list helpers built on map.
 */
package app.data

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

interface OneWayMapper<F, T> {
    suspend fun map(from: F): T

    suspend fun mapList(from: List<F>): List<T> {
        return from.map {
            map(it)
        }
    }

    suspend fun mapListParallel(from: List<F>): List<T> {
        return coroutineScope {
            // All items map concurrently, results keep input order, and any failure cancels the
            // rest.
            from.map { async { map(it) } }.awaitAll()
        }
    }
}
