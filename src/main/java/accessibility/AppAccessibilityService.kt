package accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ussd.UssdStep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext

/**
 * The app's accessibility service. While the user has it turned on, it reads the carrier's USSD
 * dialogs for the USSD runner (AccessibilityStore's System events), acts on them
 * (AppAccessibilityServiceConnector) and hosts the run's overlay (AccessibilityUSSDRequestOnEvent).
 * Dialogs are read only between the connector's connectIfNeeded and reset, that is during a run.
 */
class AppAccessibilityService : AccessibilityService() {

    @Volatile
    var listening: Boolean = false

    override fun onServiceConnected() {
        super.onServiceConnected()
        running.value = this
        store()?.dispatch(AccessibilityEvents.Connected)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        running.value = null
        listening = false
        store()?.dispatch(AccessibilityEvents.Disconnected)
        return super.onUnbind(intent)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (!listening || event == null) return
        val root = event.source ?: return
        val texts = mutableListOf<String>()
        var input: String? = null
        var hasInput = false
        collect(root) { node ->
            when {
                node.isEditable -> {
                    hasInput = true
                    input = node.text?.toString()
                }
                node.className == "android.widget.Button" -> Unit
                !node.text.isNullOrBlank() -> texts += node.text.toString()
            }
        }
        val content = texts.joinToString("\n")
        // A dialog without buttons is the carrier's "running" dialog; one with a field asks for input.
        val step = when {
            hasInput -> UssdStep.Input(input, content)
            event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && hasButton(root) -> UssdStep.Result(content)
            else -> UssdStep.Running(content)
        }
        val time = System.currentTimeMillis()
        val report = if (event.eventType == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
            AccessibilityEvents.System.InputChanged(input.orEmpty(), step, time)
        } else {
            AccessibilityEvents.System.ContentChanged(content, step, time)
        }
        store()?.dispatch(report)
    }

    override fun onInterrupt() {
        listening = false
    }

    private fun hasButton(node: AccessibilityNodeInfo): Boolean {
        var found = false
        collect(node) { if (it.className == "android.widget.Button") found = true }
        return found
    }

    private fun collect(node: AccessibilityNodeInfo, visit: (AccessibilityNodeInfo) -> Unit) {
        visit(node)
        for (i in 0 until node.childCount) node.getChild(i)?.let { collect(it, visit) }
    }

    private fun store(): AccessibilityStore? = GlobalContext.getOrNull()?.getOrNull<AccessibilityStore>()

    companion object {
        private val running = MutableStateFlow<AppAccessibilityService?>(null)

        /** The running service, null while it is turned off. */
        val instance: AppAccessibilityService?
            get() = running.value

        val connection: StateFlow<AppAccessibilityService?>
            get() = running
    }
}
