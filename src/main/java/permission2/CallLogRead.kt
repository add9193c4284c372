/*
 * Permission singleton whose description is the PermissionNames entry "CallLogs.Read".
 */
package permission2

object CallLogRead : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }
}
