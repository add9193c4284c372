/*
 * Permission singleton whose description is the PermissionNames entry "Storage.Write".
 */
package permission2

object StorageWrite : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }

}
