package app.home2

import aa.ComposePageController

/**
 * Forwards each click to the controller's onToggleInputType.
 */
class OnChangeInputTypeClickedRef(private val viewModel: ComposePageController) : () -> Unit {
    override fun invoke() {
        viewModel.onToggleInputType()
    }
}
