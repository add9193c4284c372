/*
 * Reads the presenter's observed model state on each recomposition and hands it, with the
 * controller, to the subclass's renderContent.
 */
package app.ui.common

import androidx.compose.runtime.Composable

abstract class PresenterScreen<VM : StateListener, C : Controller>(
    private val presenter: ModelPresenter<VM>,
    protected val controller: C
) {
    @Composable
    fun render() {
        val state = presenter.observeState().value
        renderContent(state, controller)
    }

    @Composable
    abstract fun renderContent(vm: VM, controller: C)
}
