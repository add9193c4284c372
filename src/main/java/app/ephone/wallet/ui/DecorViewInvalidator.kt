package app.ephone.wallet.ui

import androidx.compose.ui.unit.IntSize

/**
 * Used to invalidate the window's decor view.
 * */
class DecorViewInvalidator(
    private val activity: DalreNorActivity
) : (IntSize) -> Unit {
    /**
     * The size value is ignored; any content size change triggers a redraw.
     */
    override fun invoke(value: IntSize) {
        activity.window.decorView.invalidate()
    }
}
