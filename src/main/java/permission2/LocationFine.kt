/*
 * Permission singleton whose description is the PermissionNames entry "Location.Fine".
 */
package permission2

object LocationFine : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }


}
