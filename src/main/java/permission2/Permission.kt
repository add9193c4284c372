/*
 * Defines the closed set of permission kinds and maps each one to a dotted display name. Five
 * kinds are nested here; the rest are top-level objects in the same package, which a sealed
 * interface allows. describe() defaults to the name lookup, and the top-level objects override it
 * with that same call, so both give the same string.
 */
package permission2

sealed interface Permission {
    object CallPhone : Permission
    object GetAccount : Permission
    object ReadPhoneState : Permission
    object ModifyPhoneState : Permission
    object RecordAudio : Permission
    fun describe() : String = PermissionNames.describePermission(this)

    object PermissionNames {
        fun describePermission(permission: Permission) : String {
            // The when has no else branch and is exhaustive over the sealed interface, so a new
            // Permission object fails to compile until it gets a name here.
            return when(permission) {
                BluetoothConnect -> "Bluetooth.Connect"
                BluetoothScan -> "Bluetooth.Scan"
                CallLogRead -> "CallLogs.Read"
                CallLogWrite -> "CallLogs.Write"
                CallPhone -> "CallPhone"
                ContactsRead -> "Contacts.Read"
                ContactsWrite -> "Contacts.Write"
                GetAccount -> "GetAccount"
                LocationCoarse -> "Location.Coarse"
                LocationFine -> "Location.Fine"
                ModifyPhoneState -> "ModifyPhoneState"
                ReadPhoneState -> "ReadPhoneState"
                RecordAudio -> "RecordAudio"
                SmsRead -> "Sms.Read"
                SmsReceive -> "Sms.Receive"
                SmsSend -> "Sms.Send"
                SmsWrite -> "Sms.Write"
                StorageRead -> "Storage.Read"
                StorageWrite -> "Storage.Write"
            }
        }
    }
}
