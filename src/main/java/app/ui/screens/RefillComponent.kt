/*
 * Refill screen that renders RefillPage from the RefillModel emitted by RefillPagePresenter. User
 * actions on the page go to the RefillController.
 */
package app.ui.screens

import airtime.presenters.RefillPagePresenter
import androidx.compose.runtime.Composable
import app.ephone.payment.RefillController
import app.ephone.payment.RefillModel
import app.ephone.payment.RefillPage
import app.ui.common.PresenterScreen

class RefillComponent(
    model: RefillPagePresenter,
    controller : RefillController,
): PresenterScreen<RefillModel, RefillController>(presenter = model, controller = controller) {
    @Composable
    override fun renderContent(model: RefillModel, controller: RefillController) {
        RefillPage(
            model = model,
            controller = controller
        )
    }
}
