/*
 * Top-level airtime screen driven by PromoState from AirtimePagePresenter. It shows a loading
 * indicator until the promo state opens, then hosts HomePage with the nested HomePageComponent.
 */
package app.ui.screens

import airtime.home.AirtimeHomeController
import airtime.home.HomePage
import airtime.home.PromoState
import airtime.presenters.AirtimePagePresenter
import androidx.compose.runtime.Composable
import app.ui.ContentBox
import app.ui.common.PresenterScreen

class DashboardComponent(
    model: AirtimePagePresenter,
    controller: AirtimeHomeController,
    private val homePageComponent: HomePageComponent
) : PresenterScreen<PromoState, AirtimeHomeController>(model, controller) {

    @Composable
    override fun renderContent(model: PromoState, controller: AirtimeHomeController) {
        // Closed shows only the loading spinner. Opened shows the home page. Any other PromoState
        // renders nothing.
        if (model == PromoState.Closed) {
            ContentBox(content = LoadingIndicatorPreview.previewLambda)
        } else if (model is PromoState.Opened) {
            // The nested component is passed as a slot lambda, so HomePage decides where and
            // whether it renders inside its layout.
            HomePage(
                model = model,
                controller = controller,
                homePageContent = { homePageComponent.render() })
        }
    }
}
