/*
 * Exposes cached data as a flow and a refresh that can fail.
 */
package app.data

import result.Result
import kotlinx.coroutines.flow.Flow

interface CacheRepository<D, F> {
    suspend fun observe(): Flow<D>

    suspend fun refresh(): Result<F, Unit>
}
