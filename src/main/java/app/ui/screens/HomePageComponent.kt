/*
 * Airtime home screen that switches between two modes based on model.isSelectingPhone. In
 * selection mode it shows a phone selector obtained from Koin, and the back press closes it.
 * Otherwise it renders the balance transfer and promo code components, followed by
 * AirtimeHomePage. Both modes report back only through AirtimeHomeCallbacks, so the presenter must
 * clear isSelectingPhone for the screen to leave selection mode.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import app.airtime.AirtimeHomeCallbacks
import app.airtime.AirtimeHomePage
import app.airtime.AirtimeHomePageModel
import app.prinevik.BackHandler
import app.ui.common.ModelPresenter
import app.ui.common.PresenterScreen
import org.koin.androidx.compose.get
import org.koin.core.qualifier.named

class HomePageComponent(
    presenter: ModelPresenter<AirtimeHomePageModel>,
    controller: AirtimeHomeCallbacks,
    private val airtimeBalanceTransferComponent: AirtimeBalanceTransferComponent,
    private val applyPromoCodeComponent: ApplyPromoCodeComponent,
) : PresenterScreen<AirtimeHomePageModel, AirtimeHomeCallbacks>(presenter, controller) {

    @Composable
    override fun renderContent(
        model: AirtimeHomePageModel,
        controller: AirtimeHomeCallbacks
    ) {
        val isSelectingPhone = model.isSelectingPhone

        // Enabled only in selection mode, so back presses elsewhere fall through to the default
        // handling.
        BackHandler(isEnabled = isSelectingPhone) {
            controller.onPhoneSelectClosed()
        }

        if (isSelectingPhone) {
            // The phone selector screen is provided through Koin as a composable taking the selection callback
            val phoneSelectorComposable = get<@Composable ((String) -> Unit) -> Unit>(named("RensaNorComposable"))
            // The number is applied before the selector is closed, so the chosen value is already
            // stored when the model leaves selection mode.
            phoneSelectorComposable {
                controller.onPhoneNumberChanged(it)
                controller.onPhoneSelectClosed()
            }
        } else {

            // These are rendered in this order, above the home page, and appear only outside
            // selection mode.
            airtimeBalanceTransferComponent.render()

            applyPromoCodeComponent.render()

            AirtimeHomePage(
                model = model,
                controller = controller,
            )
        }
    }
}
