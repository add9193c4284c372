package app.ui.screens

import airtime.presenters.SolsaTiaPagePresenter
import androidx.compose.runtime.Composable
import app.solsatia.SolsaTiaPage
import app.solsatia.SolsaTiaPageModel
import app.solsatia.SolsaTiaScreenController
import app.ui.common.PresenterScreen

class SolsaTiaComponent(
   model : SolsaTiaPagePresenter,
   controller : SolsaTiaScreenController
) : PresenterScreen<SolsaTiaPageModel, SolsaTiaScreenController>(presenter = model, controller = controller) {
    /**
     * Draws SolsaTiaPage from the presenter's model; PresenterScreen supplies both the model
     * and the controller.
     */
    @Composable
    override fun renderContent(model: SolsaTiaPageModel, controller: SolsaTiaScreenController) {
        SolsaTiaPage(model = model, controller = controller)
    }
}
