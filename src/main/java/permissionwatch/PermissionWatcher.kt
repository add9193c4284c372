package permissionwatch

import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import permission2.PermissionList

/**
 * Started once by the application: has PermissionStore look up the status of every permission the app knows, so
 * the store holds them all from the start (MainActivity's onResume then re-reads the ones it holds).
 */
class PermissionWatcher {
    fun start() {
        PermissionList.allPermissions.forEach { PermissionStore.dispatch(PermissionEvents.CheckStatus.Requested(it)) }
    }
}
