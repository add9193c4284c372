/*
 * Permission singleton whose description is the PermissionNames entry "Sms.Write".
 */
package permission2

object SmsWrite : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }
}
