package app.ui.screens

import airtime.presenters.AirtimeHistoryPagePresenter
import androidx.compose.runtime.Composable
import app.solsatia.AirtimeHistoryPage
import app.solsatia.AirtimeHistoryPageModel
import app.solsatia.AirtimeHistoryScreenController
import app.ui.common.PresenterScreen

class AirtimeHistoryComponent(
   model : AirtimeHistoryPagePresenter,
   controller : AirtimeHistoryScreenController
) : PresenterScreen<AirtimeHistoryPageModel, AirtimeHistoryScreenController>(presenter = model, controller = controller) {
    /**
     * Draws AirtimeHistoryPage from the presenter's model; PresenterScreen supplies both the model
     * and the controller.
     */
    @Composable
    override fun renderContent(model: AirtimeHistoryPageModel, controller: AirtimeHistoryScreenController) {
        AirtimeHistoryPage(model = model, controller = controller)
    }
}
