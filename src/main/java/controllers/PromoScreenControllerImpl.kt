package controllers

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageState
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeStore
import app.promo.ui.PromoScreenController

/**
 * The promo code dialog's callbacks as ApplyPromoCodeStore events. A result drops the account,
 * so trying again reopens the dialog with the account of the opened airtime page.
 */
class PromoScreenControllerImpl(
    private val airtimePageStore: AirtimePageStore,
    private val applyPromoCodeStore: ApplyPromoCodeStore,
) : PromoScreenController {

    override fun onPromoCodeChanged(newPromoCode: String) {
        applyPromoCodeStore.dispatch(ApplyPromoCodeEvent.PromoCodeChanged(newPromoCode))
    }

    /**
     * The Apply button.
     */
    override fun onClose() {
        applyPromoCodeStore.dispatch(ApplyPromoCodeEvent.SubmitRequested)
    }

    override fun onOkay() {
        applyPromoCodeStore.dispatch(ApplyPromoCodeEvent.Closed)
    }

    override fun onTryAgain() {
        val state = airtimePageStore.currentState as? AirtimePageState.Opened ?: return
        applyPromoCodeStore.dispatch(ApplyPromoCodeEvent.Opened(state.account))
    }

    override fun onDismiss() {
        applyPromoCodeStore.dispatch(ApplyPromoCodeEvent.Closed)
    }
}
