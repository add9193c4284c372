/*
 * Permission singleton whose description is the PermissionNames entry "Sms.Receive".
 */
package permission2

object SmsReceive : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }
}
