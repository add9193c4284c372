/*
 * Permission singleton whose description is the PermissionNames entry "Contacts.Write".
 */
package permission2

object ContactsWrite : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }

}
