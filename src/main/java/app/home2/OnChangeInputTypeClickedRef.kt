package app.home2

import app.ui.common.Controller

/**
 * Forwards each click to the controller's onChangeInputTypeClicked.
 */
class OnChangeInputTypeClickedRef(private val viewModel: Controller) : () -> Unit {
    override fun invoke() {
        viewModel.onChangeInputTypeClicked()
    }
}
