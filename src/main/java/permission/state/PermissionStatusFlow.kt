/*
 * Cold flow that narrows each upstream PermissionsState to the result for one permission. It emits
 * once per upstream state, with no deduplication.
 */
package permission.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import permission2.Permission
import permission2.PermissionResult

class PermissionStatusFlow(
    private val upstream: Flow<PermissionsState>,
    private val permissionType: Permission,
) : Flow<PermissionResult> {
    override suspend fun collect(collector: FlowCollector<PermissionResult>) {
        upstream.collect { state ->
            val status =
                state.map[permissionType]
                    ?: PermissionResult.Unavailable
            collector.emit(status)
        }
    }
}
