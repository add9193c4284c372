/*
 * Turns each PermissionsState into a map from each permission's describe() string to whether that
 * permission is Granted.
 */
package permission.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import permission2.PermissionList
import permission2.PermissionResult

class PermissionStoreStateMapFlow(
    private val upstream: Flow<PermissionsState>,
) : Flow<Map<String, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Boolean>>) {
        upstream.collect { state ->
            val map = PermissionList.allPermissions.associate {
                it.describe() to (state.map[it] is PermissionResult.Granted)
            }
            collector.emit(map)
        }
    }
}
