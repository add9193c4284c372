/*
 * Permission singleton whose description is the PermissionNames entry "Sms.Send".
 */
package permission2

object SmsSend : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }
}
