/*
 * Connects permission events from a redux-style store to the Android runtime permission APIs. When
 * a Requested event targets this activity's class, onEvent either asks Android for the permissions
 * or, below API 23, reports them all granted at once. The activity must forward its permission
 * callback to onRequestPermissionsResult. That method maps each permission string back to a
 * permission object, marks it granted or denied, and dispatches Completed to PermissionStore with
 * the original request code. A request for settings opens the app's system details page.
 */
package permissionhandler

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import activityevents.EventTrackingActivity
import permission.toAndroidPermission
import permission.state.PermissionsState
import permission2.BluetoothConnect
import permission2.BluetoothScan
import permission2.CallLogRead
import permission2.CallLogWrite
import permission2.ContactsRead
import permission2.ContactsWrite
import permission2.LocationCoarse
import permission2.LocationFine
import permission2.Permission
import permission2.PermissionResult
import permission2.SmsReceive
import permission2.SmsRead
import permission2.SmsSend
import permission2.SmsWrite
import permission2.StorageRead
import permission2.StorageWrite
import redux.Event
import redux.Middleware
import redux.State

/**
 * Every action and state passed in is cast to the permission types, so this middleware fits only a
 * store that carries those types.
 */
class PermissionHandler(
    activity: EventTrackingActivity
) : Middleware<State, Event> {
    /**
     * The activity is kept only as a ComponentActivity for the platform calls made below.
     */
    private val activity: ComponentActivity = activity

    /**
     * The request code is passed through unchanged, so the party that asked can match the
     * Completed event to its own request.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Grant results are paired by position among the recognised permissions
        val requestedPermissions = permissions.mapNotNull { permission ->
            when (permission) {
                // Strings that match no branch are dropped by mapNotNull.
                Manifest.permission.READ_CALL_LOG -> CallLogRead
                Manifest.permission.READ_CONTACTS -> ContactsRead
                Manifest.permission.WRITE_CONTACTS  -> ContactsWrite
                Manifest.permission.WRITE_CALL_LOG -> CallLogWrite
                Manifest.permission.READ_SMS -> SmsRead
                Manifest.permission.READ_EXTERNAL_STORAGE -> StorageRead
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> StorageWrite
                Manifest.permission.BLUETOOTH_SCAN -> BluetoothScan
                Manifest.permission.BLUETOOTH_CONNECT -> BluetoothConnect
                Manifest.permission.ACCESS_COARSE_LOCATION -> LocationCoarse
                Manifest.permission.ACCESS_FINE_LOCATION -> LocationFine
                Manifest.permission.RECEIVE_SMS -> SmsReceive
                Manifest.permission.SEND_SMS -> SmsSend
                Manifest.permission.READ_PHONE_STATE -> Permission.ReadPhoneState
                Manifest.permission.CALL_PHONE -> Permission.CallPhone
                Manifest.permission.MODIFY_PHONE_STATE -> Permission.ModifyPhoneState
                Manifest.permission.GET_ACCOUNTS -> Permission.GetAccount
                Manifest.permission.RECORD_AUDIO -> Permission.RecordAudio
                "android.Manifest.permission.READ_PHONE_STATE" -> Permission.ReadPhoneState
                "android.permission.WRITE_SMS" -> SmsWrite
                else -> null
            }
        }.mapIndexed { index, p -> p to grantResults[index] }

        // If the same permission appears twice, associate keeps the last result for it.
        val result = requestedPermissions.associate { (p, result) ->
            // Rationale is no longer shown once the user chose not to be asked again
            val permanentlyDenied = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // For example, a denial where the rationale call returns false is recorded as
                // Denied(true), and one where it returns true is recorded as Denied(false).
                !activity.shouldShowRequestPermissionRationale(p.toAndroidPermission())
            } else {
                false
            }

            p to when (result) {
                PackageManager.PERMISSION_GRANTED -> PermissionResult.Granted
                else -> PermissionResult.Denied(permanentlyDenied)
            }
        }
        // This goes to PermissionStore directly, because the middleware's dispatch lambda is not
        // available in this callback.
        PermissionStore.dispatch(PermissionEvents.MakeRequest.Completed(result, requestCode))
    }

    /**
     * A non-permission action, old state or new state makes these casts throw ClassCastException.
     */
    override suspend fun onEvent(dispatch: (Event) -> Unit, action: Event, oldState: State, newState: State) {
        action as PermissionEvents
        oldState as PermissionsState
        newState as PermissionsState

        when (action) {
            is PermissionEvents.MakeRequest.Requested -> {
                // Qualified class names are compared, so only the handler owned by the requesting
                // activity class calls the platform.
                if (action.activityClass.qualifiedName != activity::class.qualifiedName) return

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The answer arrives later through the activity callback and then
                    // onRequestPermissionsResult.
                    activity.requestPermissions(action.types.map { it.toAndroidPermission() }.toTypedArray(), action.requestCode)
                } else {
                    // Below API 23, permissions are granted at install time, so each requested
                    // type is reported as Granted immediately.
                    PermissionStore.dispatch(PermissionEvents.MakeRequest.Completed(action.types.associateWith { PermissionResult.Granted }, action.requestCode))
                }
            }

            is PermissionEvents.OpenSettingRequested -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // This builds a URI of the form package:<packageName>, which the details-settings
                // screen needs to pick the app.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
            }

            else -> {}
        }
    }
}
