package app.prinevik

import indicator.LoadingIndicatorView

/**
 * Used as the AndroidView update callback, so recomposition never changes the created view.
 */
object NoOpIndicatorListener : (LoadingIndicatorView) -> Unit {
    override fun invoke(view: LoadingIndicatorView) {
        // No-op callback for the listener
    }
}
