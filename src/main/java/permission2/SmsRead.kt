/*
 * Permission singleton whose description is the PermissionNames entry "Sms.Read".
 */
package permission2

object SmsRead : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }

}
