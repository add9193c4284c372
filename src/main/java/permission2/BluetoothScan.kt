/*
 * Permission singleton whose description is the PermissionNames entry "Bluetooth.Scan".
 */
package permission2

object BluetoothScan : Permission {
    override fun describe(): String {
        return Permission.PermissionNames.describePermission(this)
    }

}
