package accessibility

import android.accessibilityservice.AccessibilityService
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import d9.AccessibilityServiceConnector
import kotlinx.coroutines.flow.first

/**
 * AccessibilityServiceConnector over the running AppAccessibilityService. While the service is
 * off, the status says so and the actions do nothing (the user turns it on in the system settings,
 * AccessibilityPermissionScreen).
 */
class AppAccessibilityServiceConnector : AccessibilityServiceConnector {

    override suspend fun getPermissionStatus(): AccessibilityServiceConnector.Status =
        AccessibilityServiceConnector.Status(isServiceConnected = AppAccessibilityService.instance != null)

    // Types the text into the dialog's input field.
    override suspend fun sendText(text: String) {
        val root = AppAccessibilityService.instance?.rootInActiveWindow ?: return
        val field = root.findFocus(AccessibilityNodeInfo.FOCUS_INPUT) ?: return
        val arguments = Bundle()
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text)
        field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments)
    }

    // AccessibilityEventHandler sends GoBack here: Back dismisses a result dialog.
    override suspend fun enableService() {
        AppAccessibilityService.instance?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
    }

    // AccessibilityEventHandler sends GoHome here: Home leaves an input dialog.
    override suspend fun checkPermission() {
        AppAccessibilityService.instance?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
    }

    override suspend fun disconnect() {
        AppAccessibilityService.instance?.disableSelf()
    }

    // The service reads dialogs from here until reset.
    override suspend fun connectIfNeeded() {
        AppAccessibilityService.instance?.listening = true
    }

    override suspend fun awaitConnection() {
        AppAccessibilityService.connection.first { it != null }
    }

    override suspend fun reset() {
        AppAccessibilityService.instance?.listening = false
    }
}
