/*
 * Forwards haptic requests to a view, passing through only long-press and text-handle-move
 * feedback.
 */
package haptics

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticPerformer(val view: View): HapticFeedbackSink {
    override fun performHaptic(type: Int) {
        // Any other type matches no branch, so no feedback is performed.
        when(type) {
            HapticFeedbackConstants.LONG_PRESS -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
            HapticFeedbackConstants.TEXT_HANDLE_MOVE -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
