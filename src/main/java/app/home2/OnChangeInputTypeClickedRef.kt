package app.home2

import aa.PelviVioPageController

/**
 * Forwards each click to the controller's onToggleInputType.
 */
class OnChangeInputTypeClickedRef(private val viewModel: PelviVioPageController) : () -> Unit {
    override fun invoke() {
        viewModel.onToggleInputType()
    }
}
