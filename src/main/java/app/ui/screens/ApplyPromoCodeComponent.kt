/*
 * Screen component for applying a promo code. Any ModelPresenter that emits PromoScreenState can
 * drive it, not only a specific presenter class. HomePageComponent embeds it by calling render(),
 * and PresenterScreen delivers the state and the PromoScreenController.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.promo.ui.PromoScreen
import app.promo.ui.PromoScreenState
import app.promo.ui.PromoScreenController
import app.ui.common.ModelPresenter
import app.ui.common.PresenterScreen

class ApplyPromoCodeComponent(
    presenter: ModelPresenter<PromoScreenState>,
    controller: PromoScreenController
) : PresenterScreen<PromoScreenState, PromoScreenController>(presenter, controller){
    /**
     * Shows PromoScreen for the presenter's PromoScreenState, forwarding the model and
     * controller unchanged.
     */
    @Composable
    override fun renderContent(model: PromoScreenState, controller: PromoScreenController) {
        PromoScreen(
            model = model,
            controller = controller
        )
    }
}
