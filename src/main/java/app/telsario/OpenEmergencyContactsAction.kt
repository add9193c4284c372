/*
 * A no-argument function object, usable wherever a () -> Unit click handler is expected, that
 * gives long-press haptic feedback and then calls onExpand on the controller.
 */
package app.telsario

import dialer.fullpad.FullDialerPadController
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class OpenEmergencyContactsAction(
    private val feedback: HapticFeedback,
    private val viewModel: FullDialerPadController,
) : () -> Unit {

    override fun invoke() {
        // Feedback of type 0 before expanding.
        feedback.performHapticFeedback(HapticFeedbackType.LongPress)
        viewModel.onExpand()
    }
}
