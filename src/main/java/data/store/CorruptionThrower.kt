/*
 * A DataStore corruption handler that rethrows the exception rather than supplying replacement
 * data.
 */
package data.store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class CorruptionThrower<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
