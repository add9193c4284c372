/*
 * Relays refill screen callbacks to the payment store in two groups: amount-step events for amount
 * entry and continue, and payment-step events for method, screenshot and submit. Back pops
 * navigation directly instead of going through the store.
 */
package callbacks

import android.net.Uri
import app.ephone.features.services.airtime.presentation.state.refillStore.RefillEvent
import app.ephone.navigation.state.NavigationStore
import mellanex.PaymentStore
import app.ephone.payment.RefillController

class RefillCallbacks(
    private val store: PaymentStore,
) : RefillController {

    override fun onBack() {
        NavigationStore.popCurrent()
    }

    /**
     * Despite the method's name, the string is dispatched as the payment method, not as a phone
     * number.
     */
    override fun onPhoneChanged(paidVia: String) {
        store.dispatch(RefillEvent.PaymentStepEvents.PaymentMethodChanged(paidVia))
    }

    override fun onSubmit() {
        store.dispatch(RefillEvent.PaymentStepEvents.SubmitRequested)
    }

    override fun onAmountChanged(amount: String) {
        store.dispatch(RefillEvent.AmountStepEvents.AmountChanged(amount))
    }

    override fun onContinue() {
        store.dispatch(RefillEvent.AmountStepEvents.AmountSubmitRequested)
    }

    override fun onScreenshotSelected(uri: Uri) {
        store.dispatch(
            RefillEvent.PaymentStepEvents.ScreenshotChanged(uri)
        )
    }
}
