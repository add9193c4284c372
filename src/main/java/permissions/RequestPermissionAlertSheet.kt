package permissions

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import kotlinx.coroutines.flow.filterIsInstance
import localization.localizeComposable
import permission2.CallLogRead
import permission2.CallLogWrite
import permission2.ContactsRead
import permission2.ContactsWrite
import permission2.LocationCoarse
import permission2.LocationFine
import permission2.Permission
import permission2.PermissionResult
import permission2.SmsRead
import permission2.SmsReceive
import permission2.SmsSend
import permission2.SmsWrite

/**
 * Shown when a permission request comes back permanently denied: the system no longer asks, so
 * only the app's settings page can grant it.
 */
object RequestPermissionAlertSheet {

    @Composable
    fun Content() {
        var denied by remember { mutableStateOf<Permission?>(null) }
        // Every request's answer passes through the store, whoever asked for it.
        LaunchedEffect(Unit) {
            PermissionStore.eventFlow.filterIsInstance<PermissionEvents.MakeRequest.Completed>().collect { completed ->
                completed.result.entries
                    .firstOrNull { (it.value as? PermissionResult.Denied)?.isPermanent == true }
                    ?.let { denied = it.key }
            }
        }
        val permission = denied ?: return

        val hide = { denied = null }
        AlertDialog(
            onDismissRequest = hide,
            text = { Text(localizeComposable(requiredTextKey(permission))) },
            confirmButton = {
                TextButton(onClick = {
                    hide()
                    PermissionStore.dispatch(PermissionEvents.OpenSettingRequested)
                }) { Text(localizeComposable("app.settings.open")) }
            },
            dismissButton = { TextButton(onClick = hide) { Text(localizeComposable("app.cancel")) } },
        )
    }

    private fun requiredTextKey(permission: Permission): String = when (permission) {
        ContactsRead, ContactsWrite -> "app.contact.permission_required"
        SmsRead, SmsReceive, SmsSend, SmsWrite -> "app.sms.permission_required"
        CallLogRead, CallLogWrite -> "app.call.logs.permission_required"
        LocationCoarse, LocationFine -> "app.location.permission_required"
        Permission.CallPhone -> "app.call.permission_required"
        Permission.ReadPhoneState -> "app.permission.phone_state_required"
        Permission.GetAccount -> "app.permission.get_account_required"
        else -> "app.grant_permission"
    }
}
