/*
 * Holds the accessibility nodes found in a system USSD dialog, plus its message text, and maps
 * them to a UssdStep. Equality and hashing look only at which nodes are present and at the text.
 * So two snapshots of a dialog with the same shape and message compare equal even though they hold
 * different node objects.
 */
package system

import android.view.accessibility.AccessibilityNodeInfo
import app.ussd.UssdStep

class SystemUssdDialogState(
    val progressBarNode: AccessibilityNodeInfo? = null,
    val textFieldNode: AccessibilityNodeInfo? = null,
    val okButtonNode: AccessibilityNodeInfo? = null,
    val cancelButtonNode: AccessibilityNodeInfo? = null,
    val sendButtonNode: AccessibilityNodeInfo? = null,
    val text: String? = null,
) {

    /**
     * Checks run in a fixed order, and the first match wins: no text, then progress bar, then OK
     * button, then the full input set. For example, a dialog with both a progress bar and an OK
     * button is reported as Running.
     */
    fun toDialogState(): UssdStep {
        val text = text ?: return UssdStep.None

        if (progressBarNode != null) {
            return UssdStep.Running(text)
        }

        if (okButtonNode != null) {
            return UssdStep.Result(text)
        }

        // All three input nodes are needed. A dialog with a text field and a send button but no
        // cancel button falls through to None.
        if (textFieldNode != null && cancelButtonNode != null && sendButtonNode != null) {
            // The typed value comes from the text field node's current text. It is an empty string
            // when the node has no text.
            return UssdStep.Input(
                textFieldText = textFieldNode.text?.toString() ?: "",
                contentText = text,
            )
        }

        return UssdStep.None
    }

    // Nodes are compared only by presence, the text by value
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SystemUssdDialogState

        if ((progressBarNode == null) != (other.progressBarNode == null)) return false
        if ((textFieldNode == null) != (other.textFieldNode == null)) return false
        if ((okButtonNode == null) != (other.okButtonNode == null)) return false
        if ((cancelButtonNode == null) != (other.cancelButtonNode == null)) return false
        if ((sendButtonNode == null) != (other.sendButtonNode == null)) return false
        if (text != other.text) return false

        return true
    }

    /**
     * Mirrors equals by hashing node presence flags rather than the nodes themselves. This keeps
     * equal states on equal hashes. A null text adds 0.
     */
    override fun hashCode(): Int {
        val hash1 = (progressBarNode != null).hashCode() * 31
        val hash2 = (hash1 + (textFieldNode != null).hashCode()) * 31
        val hash3 = (hash2 + (okButtonNode != null).hashCode()) * 31
        val hash4 = (hash3 + (cancelButtonNode != null).hashCode()) * 31
        val hash5 = (hash4 + (sendButtonNode != null).hashCode()) * 31
        return hash5 + (text?.hashCode() ?: 0)
    }

    /**
     * Prints only whether each node is present, not the node contents.
     */
    override fun toString(): String {
        return "Des(\nhasProgressBar=${progressBarNode != null}" +
            ",\nhasTextField=${textFieldNode != null}" +
            ",\nhasOkButton=${okButtonNode != null}, hasCancelButton=${cancelButtonNode != null}, hasSendButton=${sendButtonNode != null}, text=$text)"
    }
}
