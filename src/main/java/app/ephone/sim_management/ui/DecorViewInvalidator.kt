package app.ephone.sim_management.ui

import androidx.compose.ui.unit.IntSize

// Redraws the activity window whenever the content changes size.
class DecorViewInvalidator(
    private val activity: SimSubscriptionSelectorActivity,
) : (IntSize) -> Unit {
    /**
     * The new size is not used; any change triggers a redraw.
     */
    override fun invoke(size: IntSize) {
        activity.window.decorView.invalidate()
    }
}
