/*
 * Translates each Permission value into the Android manifest permission string that
 * PermissionServiceImpl passes to checkSelfPermission. The when has no else branch, so it must
 * list every Permission value, and a newly added value fails to compile until it gets a branch
 * here.
 */
package permission

import android.Manifest
import permission2.BluetoothConnect
import permission2.BluetoothScan
import permission2.CallLogRead
import permission2.CallLogWrite
import permission2.ContactsRead
import permission2.ContactsWrite
import permission2.LocationCoarse
import permission2.LocationFine
import permission2.Permission
import permission2.SmsRead
import permission2.SmsReceive
import permission2.SmsSend
import permission2.SmsWrite
import permission2.StorageRead
import permission2.StorageWrite

/**
 * Maps abstract permissions to Android permissions.
 */
internal fun Permission.toAndroidPermission(): String = when (this) {
    CallLogRead -> Manifest.permission.READ_CALL_LOG
    CallLogWrite -> Manifest.permission.WRITE_CALL_LOG
    ContactsRead -> Manifest.permission.READ_CONTACTS
    ContactsWrite -> Manifest.permission.WRITE_CONTACTS
    Permission.CallPhone -> Manifest.permission.CALL_PHONE
    SmsRead -> Manifest.permission.READ_SMS
    SmsSend -> Manifest.permission.SEND_SMS
    SmsReceive -> Manifest.permission.RECEIVE_SMS
    SmsWrite -> Manifest.permission.WRITE_SMS
    Permission.ReadPhoneState -> Manifest.permission.READ_PHONE_STATE
    // MODIFY_PHONE_STATE is granted only to system apps, so for other apps this permission checks
    // as denied.
    Permission.ModifyPhoneState -> Manifest.permission.MODIFY_PHONE_STATE
    Permission.RecordAudio -> Manifest.permission.RECORD_AUDIO
    StorageRead -> Manifest.permission.READ_EXTERNAL_STORAGE
    StorageWrite -> Manifest.permission.WRITE_EXTERNAL_STORAGE
    Permission.GetAccount -> Manifest.permission.GET_ACCOUNTS
    LocationCoarse -> Manifest.permission.ACCESS_COARSE_LOCATION
    LocationFine -> Manifest.permission.ACCESS_FINE_LOCATION
    // BLUETOOTH_CONNECT and BLUETOOTH_SCAN exist from Android 12 (API 31); on older releases the
    // platform does not know them and the check reports them as not granted.
    BluetoothConnect -> Manifest.permission.BLUETOOTH_CONNECT
    BluetoothScan -> Manifest.permission.BLUETOOTH_SCAN
}
