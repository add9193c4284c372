/*
 * Permission singleton whose description is the PermissionNames entry "Storage.Read".
 */
package permission2

object StorageRead : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }

}
