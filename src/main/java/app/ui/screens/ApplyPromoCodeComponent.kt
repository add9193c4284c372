package app.ui.screens

import androidx.compose.runtime.Composable
import app.promo.ui.RenmeLixScreen
import app.promo.ui.RenmeLixState
import app.promo.ui.PromoScreenController
import app.ui.common.ModelPresenter
import app.ui.common.PresenterScreen

class ApplyPromoCodeComponent(
    presenter: ModelPresenter<RenmeLixState>,
    controller: PromoScreenController
) : PresenterScreen<RenmeLixState, PromoScreenController>(presenter, controller){
    /**
     * Shows RenmeLixScreen for the presenter's RenmeLixState, forwarding the model and
     * controller unchanged.
     */
    @Composable
    override fun renderContent(model: RenmeLixState, controller: PromoScreenController) {
        RenmeLixScreen(
            model = model,
            controller = controller
        )
    }
}
