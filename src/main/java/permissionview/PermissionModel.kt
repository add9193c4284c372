/*
 * Pairs a permission with the texts shown when it is denied.
 */
package permissionview

import permission2.Permission

data class PermissionModel(
    val type: Permission,
    val deniedText: String,
    val deniedPermanentText: String = deniedText,
)
