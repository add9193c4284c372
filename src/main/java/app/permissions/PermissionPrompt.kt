package app.permissions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.localizeComposable
import permission2.Permission.CallPhone
import permission2.Permission.ReadPhoneState
import permission2.SmsRead
import permission2.SmsReceive
import permission2.SmsSend
import permissionview.PermissionModel
import permissionview.PermissionStatusViewForList

/**
 * The home page's permission prompt (its prompt card, above the services list): the first of the permissions that the
 * home page asks for when it opens (requestPermissionsIfNeeded) that is not granted, with its requirement and the
 * button that asks for them again, or opens the app's settings once denied for good. Nothing shows once all are granted.
 * The call-log and contacts permissions are left to the call-log list under the card, which shows its own request
 * for them (app.calllog.PermissionComposables) while either is denied.
 */
@Composable
fun PermissionPrompt() {
    PermissionStatusViewForList.Stateful(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        models = listOf(
            PermissionModel(CallPhone, localizeComposable("app.call.permission_required", null)),
            PermissionModel(SmsSend, localizeComposable("app.sms.permission_required", null)),
            PermissionModel(SmsReceive, localizeComposable("app.sms.permission_required", null)),
            PermissionModel(SmsRead, localizeComposable("app.sms.permission_required", null)),
            PermissionModel(ReadPhoneState, localizeComposable("app.permission.phone_state_required", null)),
        )
    )
}
