/*
 * Maps promo code screen callbacks onto events of the apply-promo-code store, so the entered code
 * and the dialog state are held only by that store.
 */
package callbacks

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeStore
import app.promo.ui.PromoScreenController

class ApplyPromoCodeCallbacks(
    airtimePageStore: AirtimePageStore,
    private val store: ApplyPromoCodeStore,
) : PromoScreenController {
    /**
     * This and onOkay both dispatch Closed, so dismissing the dialog and acknowledging a result
     * end it the same way.
     */
    override fun onDismiss() {
        store.dispatch(ApplyPromoCodeEvent.Closed)
    }

    override fun onTryAgain() {}

    override fun onPromoCodeChanged(code: String) {
        store.dispatch(ApplyPromoCodeEvent.PromoCodeChanged(code))

    }

    override fun onClose() {
        store.dispatch(ApplyPromoCodeEvent.SubmitRequested)
    }

    override fun onOkay() {
        store.dispatch(ApplyPromoCodeEvent.Closed)
    }
}
