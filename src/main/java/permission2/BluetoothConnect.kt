/*
 * Permission singleton whose description is the PermissionNames entry "Bluetooth.Connect".
 */
package permission2

object BluetoothConnect : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }
}
