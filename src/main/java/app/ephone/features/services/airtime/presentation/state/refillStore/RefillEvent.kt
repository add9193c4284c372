/*
 * Lists the events of the two-step refill flow, grouped by step so handlers can match on
 * AmountStepEvents or PaymentStepEvents. Early events in each step carry raw user input such as
 * amount text or a method name, and later ones carry typed RefillAmount and PaymentMethod values.
 */
package app.ephone.features.services.airtime.presentation.state.refillStore

import mellanex.AirtimeEvent
import mellanex.PaymentMethod
import android.net.Uri
import airtime2.RefillOrder
import airtime.services.AirtimeFailure
import app.topup.amount.RefillAmount

sealed interface RefillEvent : AirtimeEvent {
    sealed interface AmountStepEvents : RefillEvent {
        /**
         * A plain class, not a data class, so two AmountChanged events with the same text are
         * unequal because they compare by identity.
         */
        class AmountChanged(
            val amount: String,
        ) : AmountStepEvents

        object AmountSubmitRequested : AmountStepEvents

        object AmountSubmitFailed : AmountStepEvents

        class AmountSubmitCompleted(
            val amount: RefillAmount,
        ) : AmountStepEvents
    }

    sealed interface PaymentStepEvents : RefillEvent {
        class ScreenshotChanged(
            val url: Uri,
        ) : PaymentStepEvents

        class PaymentMethodChanged(
            val method: String,
        ) : PaymentStepEvents

        object SubmitValidationFailed : PaymentStepEvents

        object SubmitRequested : PaymentStepEvents

        /**
         * Carries the amount, payment method and screenshot in typed form, unlike the raw String
         * of PaymentMethodChanged.
         */
        data class SubmitStarted(
            val amount: RefillAmount,
            val refillPaymentMethod: PaymentMethod,
            val screenshotUri: Uri,
        ) : PaymentStepEvents

        data class SubmitFailed(
            val failure: AirtimeFailure,
        ) : PaymentStepEvents

        data class SubmitCompleted(
            val refillOrder: RefillOrder,
        ) : PaymentStepEvents
    }
}
