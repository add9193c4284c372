/*
 * Shows the status view for the first permission in the list that is not granted, and shows
 * nothing once all of them are granted. On entry it asks the permission store to check each listed
 * permission. It then reads the store's state to pick which model to show, so only one denial is
 * shown at a time, in list order.
 */
package permissionview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import permission2.PermissionResult
import storestate.observeState
import activityevents.EventTrackingActivity

object PermissionStatusViewForList {
    @Composable
    fun Stateful(modifier: Modifier = Modifier, models: List<PermissionModel>) {
        val permissions = models.map { it.type }
        // Keyed on the permission list, so the checks run again only when that list changes.
        LaunchedEffect(permissions) {
            permissions.forEach { permission ->
                PermissionStore.dispatch(PermissionEvents.CheckStatus.Requested(permission))
            }
        }
        val state by PermissionStore.observeState()
        val denied = models.firstOrNull { state.statusOf(it.type) != PermissionResult.Granted }
        val context = LocalContext.current
        if (denied != null) {
            PermissionStatusView(
                modifier = modifier,
                deniedText = denied.deniedText,
                deniedPermanentText = denied.deniedPermanentText,
                status = state.statusOf(denied.type),
                onRequest = {
                    (context as? EventTrackingActivity)?.let {
                        // Does nothing unless the context is an EventTrackingActivity, and it
                        // requests every listed permission, not just the one shown.
                        PermissionStore.dispatch(
                            PermissionEvents.MakeRequest.Requested(permissions, it::class),
                        )
                    }
                },
                onOpenSettings = { PermissionStore.dispatch(PermissionEvents.OpenSettingRequested) },
            )
        }
    }
}
