/*
 * Outcome of a permission request: granted, denied, or unavailable.
 */
package permission2

sealed class PermissionResult {
    object Granted : PermissionResult()
    /**
     * isPermanent defaults to false, so Denied() means an ordinary denial.
     */
    data class Denied(val isPermanent: Boolean = false) : PermissionResult()
    object Unavailable : PermissionResult()
}
