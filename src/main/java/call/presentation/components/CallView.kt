/*
 * Plugs the call screen into the shared presenter screen: it hands the presenter and controller to
 * the base class and renders CallScreen with the current CallModel.
 */
package call.presentation.components

import androidx.compose.runtime.Composable
import app.call.ui.CallModel
import app.call.ui.CallScreenModel
import app.ui.common.PresenterScreen

class CallView(
    presenter: DefaultCallViewPresenter,
    controller: CallScreenModel
) : PresenterScreen<CallModel, CallScreenModel>(
    presenter,
    controller
) {
    @Composable
    override fun renderContent(
        vm: CallModel,
        controller: CallScreenModel
    ) = app.call.ui.CallScreen(
        model = vm,
        controller = controller
    )
}
