/*
 * Models the payment form as a sealed set of states: amount entry, payment details with an
 * optional screenshot, and a finished state holding the resulting RefillOrder.
 */
package mellanex

import android.net.Uri
import optional.Optional
import arrow.core.Option
import airtime2.RefillOrder
import redux.State
import app.topup.amount.RefillAmount
import app.topup.amount.RefillAmountError
import result.validationFailure

sealed interface PaymentFormState : State {
    data class AmountInput(
        val amount: String = "",
        val amountValidationFailure: Optional<RefillAmountError> = RefillAmount.parseAmount("").validationFailure(),
        val shouldShowValidationErrors: Boolean = false,
    ) : PaymentFormState
    
    data class PaymentInput(
        val amount: RefillAmount,
        val paymentMethod: PaymentMethod,
        val screenshotUri: Option<Uri>,
        val shouldShowValidationErrors: Boolean,
        val isSubmitting: Boolean,
    ) : PaymentFormState

    data class Done(
        val refillOrder: RefillOrder
    ) : PaymentFormState
}
