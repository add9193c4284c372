/*
 * Immutable Redux state mapping each Permission to its latest PermissionResult; looking up a
 * permission not in the map returns Unavailable.
 */
package permission.state

import permission2.Permission
import permission2.PermissionResult
import redux.State

data class PermissionsState(
    val map: Map<Permission, PermissionResult> = emptyMap(),
) : State {
    companion object {
        fun fromMap(map: Map<Permission, PermissionResult>): PermissionsState =
            PermissionsState(map)
    }

    fun statusOf(type: Permission): PermissionResult = map[type] ?: PermissionResult.Unavailable
}
