/*
 * Contract for loading changed records under a permission, failing with SecurityException.
 */
package app.sync.source

import result.Result
import permission2.Permission

interface SyncDataSource<T : Any> {
    suspend fun loadChanges(permission: Permission): Result<SecurityException, List<T>>
}
