/*
 * Permission singleton whose description is the PermissionNames entry "CallLogs.Write".
 */
package permission2

object CallLogWrite : Permission {

    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }
}
