package app.ephone.libs.permission.state

import androidx.activity.ComponentActivity
import kotlin.reflect.KClass
import permission2.Permission
import permission2.PermissionResult
import redux.Event

/**
 * Events that occur in the permission module
 */
sealed class PermissionEvents : Event {
    /**
     * This event dispatches when the status ([PermissionResult]) of given  permission type [Permission] changed
     */
    data class StatusChanged(val type: Permission, val status: PermissionResult) : PermissionEvents()

    /**
     * Requested asks for one permission's status. The effect answers with Completed, and the
     * reducer stores it, keeping a permanent denial if either side reports one.
     */
    sealed class CheckStatus : PermissionEvents() {
        /**
         * This event must be put when status ([PermissionResult]) of given permission type [Permission] is needed
         */
        data class Requested(val type: Permission) : CheckStatus()
        /**
         * This event dispatches When request finished
         * The result will be stored in the state
         */
        data class Completed(val type: Permission, val status: PermissionResult) : CheckStatus()
    }

    /**
     * requestCode defaults to 0 and comes back in Completed. The reducer merges the result map
     * whatever its requestCode.
     */
    sealed class MakeRequest : PermissionEvents() {
        /**
         * This event must be put To make a request of permissions ([Permission]) to user
         */
        data class Requested(val types: List<Permission>, val activityClass: KClass<out ComponentActivity>, val requestCode: Int = 0) : MakeRequest()
        /**
         * This event dispatches when the request is done and permissions result comes
         * The result will be stored in the state
         */
        data class Completed(val result: Map<Permission, PermissionResult>, val requestCode: Int) : MakeRequest()
    }

    /**
     * This event must be put when app settings is required
     */
    object OpenSettingRequested : PermissionEvents()
}
