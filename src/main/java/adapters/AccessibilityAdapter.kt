package adapters

import accessibility.AppAccessibilityService
import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import app.ephone.libs.activity_manager.ActivityManagerStore
import d9.AccessibilityServiceConnector
import kotlinx.coroutines.flow.first

/**
 * The accessibility port over the app's AppAccessibilityService. Every action is done by the
 * connected service; while it is off they do nothing.
 */
class AccessibilityAdapter(
    private val context: Context,
    private val activityManager: ActivityManagerStore,
) : AccessibilityServiceConnector {

    override suspend fun getPermissionStatus(): AccessibilityServiceConnector.Status =
        AccessibilityServiceConnector.Status(isServiceConnected = AppAccessibilityService.instance != null)

    override suspend fun sendText(text: String) {
        AppAccessibilityService.instance?.enterText(text)
    }

    /**
     * AccessibilityAction.GoBack: dismisses a result dialog.
     */
    override suspend fun enableService() {
        AppAccessibilityService.instance?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
    }

    /**
     * AccessibilityAction.GoHome: leaves an input dialog.
     */
    override suspend fun checkPermission() {
        AppAccessibilityService.instance?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
    }

    override suspend fun disconnect() {
        AppAccessibilityService.instance?.disableSelf()
    }

    /**
     * From here on the service passes the USSD dialogs it reads to the store.
     */
    override suspend fun connectIfNeeded() {
        AppAccessibilityService.instance?.reporting = true
    }

    /**
     * Waits for the user to turn the service on (in the system's settings), then brings the app's
     * screen back to the front.
     */
    override suspend fun awaitConnection() {
        AppAccessibilityService.connection.first { it != null }
        val activity = activityManager.getFirstLiveActivity()?.activity ?: return
        context.startActivity(
            Intent(context, activity.javaClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }

    override suspend fun reset() {
        AppAccessibilityService.instance?.reporting = false
    }
}
