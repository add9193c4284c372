package accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.state.accessibility.AccessibilityStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext
import system.SystemUssdDialogState

/**
 * The app's accessibility service: reads the system's USSD dialogs (the phone app's alert with its
 * message, text field and buttons) into AccessibilityEvents.System for the AccessibilityStore, types
 * the runner's input into them and draws the USSD overlay over them (OverlayManager).
 */
class AppAccessibilityService : AccessibilityService() {

    companion object {
        private const val PHONE_PACKAGE = "com.android.phone"

        private val connected = MutableStateFlow<AppAccessibilityService?>(null)

        /**
         * The connected service; null while the user has not turned it on.
         */
        val instance: AppAccessibilityService?
            get() = connected.value

        val connection: StateFlow<AppAccessibilityService?> = connected
    }

    /**
     * Dialog events reach the store only while a run reads them (AccessibilityServiceConnector
     * connectIfNeeded / reset).
     */
    @Volatile
    var reporting: Boolean = false

    private fun store(): AccessibilityStore? = GlobalContext.getOrNull()?.getOrNull<AccessibilityStore>()

    override fun onServiceConnected() {
        super.onServiceConnected()
        connected.value = this
        store()?.dispatch(AccessibilityEvents.Connected)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        connected.value = null
        reporting = false
        store()?.dispatch(AccessibilityEvents.Disconnected)
        return super.onUnbind(intent)
    }

    override fun onInterrupt() = Unit

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event == null || !reporting || event.packageName?.toString() != PHONE_PACKAGE) return
        val dialog = readDialog(event.source ?: rootInActiveWindow)
        val step = dialog.toDialogState()
        val time = System.currentTimeMillis()
        val systemEvent = when (event.eventType) {
            AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED ->
                AccessibilityEvents.System.InputChanged(event.text.joinToString(""), step, time)
            AccessibilityEvent.TYPE_VIEW_CLICKED ->
                AccessibilityEvents.System.ButtonClicked(
                    event.text.joinToString(""),
                    dialog.textFieldNode?.text?.toString(),
                    step,
                    time,
                )
            else -> AccessibilityEvents.System.ContentChanged(dialog.text ?: "", step, time)
        }
        store()?.dispatch(systemEvent)
    }

    /**
     * Types the text into the dialog's field and presses its send button.
     */
    fun enterText(text: String) {
        val dialog = readDialog(rootInActiveWindow)
        val field = dialog.textFieldNode ?: return
        field.performAction(
            AccessibilityNodeInfo.ACTION_SET_TEXT,
            Bundle().apply { putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text) },
        )
        dialog.sendButtonNode?.performAction(AccessibilityNodeInfo.ACTION_CLICK)
    }

    /**
     * The phone app's USSD dialog is an alert: the message, a progress bar while it waits, a text
     * field when it asks for input (then button1 sends and button2 cancels), else button1 is OK.
     */
    private fun readDialog(source: AccessibilityNodeInfo?): SystemUssdDialogState {
        val root = source ?: return SystemUssdDialogState()
        val nodes = ArrayList<AccessibilityNodeInfo>()
        collect(root, nodes)
        val message = nodes.firstOrNull { it.viewIdResourceName == "android:id/message" }
            ?: nodes.firstOrNull { it.className?.toString() == "android.widget.TextView" && !it.text.isNullOrEmpty() }
        val progress = nodes.firstOrNull { it.className?.toString()?.endsWith("ProgressBar") == true }
        val field = nodes.firstOrNull { it.className?.toString()?.endsWith("EditText") == true }
        val button1 = nodes.firstOrNull { it.viewIdResourceName == "android:id/button1" }
        val button2 = nodes.firstOrNull { it.viewIdResourceName == "android:id/button2" }
        return SystemUssdDialogState(
            progressBarNode = progress,
            textFieldNode = field,
            okButtonNode = if (field == null) button1 else null,
            cancelButtonNode = if (field != null) button2 else null,
            sendButtonNode = if (field != null) button1 else null,
            text = message?.text?.toString(),
        )
    }

    private fun collect(node: AccessibilityNodeInfo, into: MutableList<AccessibilityNodeInfo>) {
        into.add(node)
        for (i in 0 until node.childCount) {
            node.getChild(i)?.let { collect(it, into) }
        }
    }
}
