/*
 * Permission singleton whose description is the PermissionNames entry "Location.Coarse".
 */
package permission2

object LocationCoarse : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }

}
