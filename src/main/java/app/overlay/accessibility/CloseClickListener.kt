package app.overlay.accessibility

import accessibility.AppAccessibilityService
import android.view.View

/**
 * The overlay's close button: takes the overlay off the screen.
 */
internal class CloseClickListener(
    private val overlayManager: OverlayManager,
    private val service: AppAccessibilityService,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        overlayManager.safeClose(service)
    }
}
