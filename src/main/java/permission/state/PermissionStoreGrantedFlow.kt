/*
 * Filters a flow of permission-name maps. A map is forwarded unchanged only when isEmptyDeep
 * returns true for it; any other map is dropped without emitting anything.
 */
package permission.state

import app.empty.isEmptyDeep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionStoreGrantedFlow(
    private val upstream: Flow<Map<String, Boolean>>,
) : Flow<Map<String, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Boolean>>) {
        upstream.collect { map ->
            if (map.isEmptyDeep()) {
                collector.emit(map)
            }
        }
    }
}
