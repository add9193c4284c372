/*
 * Compares each permission's freshly loaded status with the given snapshot and dispatches
 * StatusChanged only for those that differ, so unchanged permissions cause no state update.
 */
package app.ephone.libs.permission.state

import permission2.Permission
import permission2.PermissionResult

internal class PermissionStoreUpdate(
    private val initialStatuses: Map<Permission, PermissionResult>
) {

  suspend fun run() {
    initialStatuses.keys.iterator().forEach { type ->
      val status = PermissionStore.checker.value.loadChanges(type)
      if (initialStatuses[type] != status) {
        PermissionStore.dispatch(PermissionEvents.StatusChanged(type, status))
      }
    }
  }
}
