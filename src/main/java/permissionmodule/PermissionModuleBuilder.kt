/*
 * Builds a Koin module that registers the permission service, the shared PermissionStore and a
 * PermissionWatcher. It also publishes a permission-request action under a named qualifier. At
 * call time the action finds the first active activity, matches the requested permission by name,
 * and asks PermissionStore whether it is granted.
 */
package permissionmodule

import actions.ActionQualifier
import actions.ActivityNotFound
import actions.PermissionDenied
import actions.PermissionNotFound
import app.action.BoxedContent as ActionResult
import app.ephone.action.PermissionRequestActionParam
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.permission.state.PermissionStore
import permission.service.PermissionService as SyncDataSource
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import permission.PermissionServiceImpl
import permission2.PermissionList
import permissionwatch.PermissionWatcher
import result.Result

val PermissionLibModule = module {
    // The bind lets lookups by the SyncDataSource type resolve to this same single instance.
    single { PermissionServiceImpl() } bind SyncDataSource::class
    single(definition = PermissionStateDefinition)
    single { PermissionWatcher() }
    // Each failure returns early from the action label, so only a granted permission reaches the
    // Success branch.
    val permissionRequestAction: suspend (PermissionRequestActionParam) -> Result<Any, ActionResult> = action@{ param ->
        val activityManager = GlobalContext.get().get<ActivityManagerStore>()
        val activeRecord = activityManager.getFirstActiveRecord()
        val activity = activeRecord?.activity ?: run { return@action Result.Failure(ActivityNotFound) }

        val allPermissions = PermissionList.allPermissions
        // Both sides are lowercased, so a request for "camera" matches a permission described as
        // "CAMERA", and the first match in the list wins.
        val targetPermission =
            allPermissions.firstOrNull { permission -> permission.describe().lowercase() == param.permission.lowercase() }
                ?: return@action Result.Failure(PermissionNotFound)

        // 3003 is the request code passed along with the permission request
        val isAllGranted =
            PermissionStore.hasAllGranted(listOf(targetPermission), 3003, activity::class)
        if (!isAllGranted) return@action Result.Failure(PermissionDenied)
        else return@action Result.Success(ActionResult.Done)
    }
    // The lambda itself is registered, so callers receive the function and run it later.
    single(named(ActionQualifier.permissionRequest)) {
        permissionRequestAction
    }

}
