/*
 * Reducer for the two-step airtime refill form: amount entry, then payment details, ending in a
 * Done state that holds the placed order. It updates fields and flags from user events. It
 * switches to the next state type when the middleware reports a completed step. Validation
 * failures are computed early, but the flag to show them is set only when a submit is requested.
 */
package mellanex

import app.ephone.features.services.airtime.presentation.state.refillStore.RefillEvent
import arrow.core.None
import arrow.core.Some
import result.validationFailure
import redux.Event
import redux.Reducer
import redux.State
import app.topup.amount.RefillAmount

public object RefillReducer : Reducer<State, Event> {
    override fun reduce(state: State, event: Event): State {
        // The cast fails for any state that is not a PaymentFormState.
        var state = state as PaymentFormState
        event as AirtimeEvent
        // Events are matched only within the current step, so an event from another step returns
        // the state unchanged.
        when (state) {
            is PaymentFormState.AmountInput -> {
                // Each change re-parses the amount, so its validation failure is already stored
                // when a submit sets shouldShowValidationErrors.
                when (event) {
                    is RefillEvent.AmountStepEvents.AmountChanged -> state = state.copy(
                        amount = event.amount, amountValidationFailure = RefillAmount.parseAmount(
                            event.amount
                        ).validationFailure()
                    )
                    is RefillEvent.AmountStepEvents.AmountSubmitRequested -> {
                        state = state.copy(shouldShowValidationErrors = true)
                    }
                    is RefillEvent.AmountStepEvents.AmountSubmitFailed -> {}
                    is RefillEvent.AmountStepEvents.AmountSubmitCompleted -> {
                        // Entering the payment step sets the method to TeleBirr and clears the
                        // screenshot, the submitting flag and the error flag.
                        state = PaymentFormState.PaymentInput(
                            amount = event.amount,
                            paymentMethod = PaymentMethod.TeleBirr,
                            screenshotUri = None,
                            isSubmitting = false,
                            shouldShowValidationErrors = false
                        )
                    }
                }
            }
            is PaymentFormState.Done -> {}

            is PaymentFormState.PaymentInput -> {
                // The method is looked up by display label, so "Dashen Bank" gives Dashen; the
                // label must match one of the constants.
                when (event) {
                    is RefillEvent.PaymentStepEvents.PaymentMethodChanged -> return state.copy(
                        paymentMethod = PaymentMethod.values().firstOrNull { it.label == event.method }!!
                    )
                    is RefillEvent.PaymentStepEvents.ScreenshotChanged -> {
                        // A newly picked screenshot replaces any earlier one.
                        state = state.copy(screenshotUri = Some(event.url))
                    }
                    is RefillEvent.PaymentStepEvents.SubmitRequested -> state =
                        state.copy(shouldShowValidationErrors = true)
                    is RefillEvent.PaymentStepEvents.SubmitValidationFailed -> {}
                    is RefillEvent.PaymentStepEvents.SubmitStarted -> state =
                        state.copy(isSubmitting = true)
                    is RefillEvent.PaymentStepEvents.SubmitFailed -> state =
                        state.copy(isSubmitting = false)
                    is RefillEvent.PaymentStepEvents.SubmitCompleted -> {
                        // Done keeps only the placed order, and this reducer leaves Done unchanged
                        // for every later event.
                        state = PaymentFormState.Done(
                            refillOrder = event.refillOrder
                        )
                    }
                }
            }
        }

        return state
    }

}
