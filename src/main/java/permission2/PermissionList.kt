/*
 * Holds eighteen of the nineteen Permission objects in a fixed order; ModifyPhoneState is the one
 * not listed.
 */
package permission2

import permission2.Permission.CallPhone
import permission2.Permission.GetAccount
import permission2.Permission.ReadPhoneState
import permission2.Permission.RecordAudio

object PermissionList {
    /**
     * The order is as written: call logs, contacts, SMS, phone and account kinds, storage,
     * location, then Bluetooth.
     */
    val allPermissions = listOf(
        CallLogRead,
        CallLogWrite,
        ContactsRead,
        ContactsWrite,
        SmsRead,
        SmsWrite,
        SmsSend,
        SmsReceive,
        CallPhone,
        ReadPhoneState,
        RecordAudio,
        GetAccount,
        StorageRead,
        StorageWrite,
        LocationCoarse,
        LocationFine,
        BluetoothScan,
        BluetoothConnect,
    )
}
