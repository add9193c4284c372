/*
 * Permission singleton whose description is the PermissionNames entry "Contacts.Read".
 */
package permission2

object ContactsRead : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }

}
