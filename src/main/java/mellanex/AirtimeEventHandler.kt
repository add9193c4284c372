package mellanex

import airtime.services.AirtimeUserRepositoryPort
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.features.services.airtime.presentation.state.refillStore.RefillEvent
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State
import app.topup.amount.RefillAmount

public class AirtimeEventHandler(
    airtimePageStore: AirtimePageStore,
    private val refillOrderPort: AirtimeUserRepositoryPort
) : Middleware<State, Event> {
    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        event: Event,
        previousState: State,
        nextState: State
    ) {
        // Unchecked casts throw ClassCastException for any other event or state type, so only
        // refill traffic may reach this middleware.
        event as AirtimeEvent
        previousState as PaymentFormState
        nextState as PaymentFormState
        when (event) {
            is RefillEvent.AmountStepEvents.AmountSubmitRequested -> {
                // A submit arriving in any other state is ignored.
                when (nextState) {
                    is PaymentFormState.AmountInput -> {
                        // The amount is parsed again here, not read from amountValidationFailure;
                        // success carries the parsed amount into the payment step.
                        RefillAmount.parseAmount(nextState.amount).fold({
                            dispatch(RefillEvent.AmountStepEvents.AmountSubmitCompleted(it))
                        }, {
                            dispatch(RefillEvent.AmountStepEvents.AmountSubmitFailed)
                        })
                    }
                    else -> {}
                }
            }
            is RefillEvent.PaymentStepEvents.SubmitRequested -> {
                when (nextState) {
                    is PaymentFormState.PaymentInput -> {
                        // None means no screenshot was chosen, which fails validation; otherwise
                        // submission starts with amount, method and screenshot.
                        nextState.screenshotUri.fold({
                            dispatch(RefillEvent.PaymentStepEvents.SubmitValidationFailed)
                        }, {
                            dispatch(
                                RefillEvent.PaymentStepEvents.SubmitStarted(
                                    nextState.amount,
                                    nextState.paymentMethod,
                                    it
                                )
                            )
                        })
                    }
                    else -> {}
                }
            }
            is RefillEvent.PaymentStepEvents.SubmitStarted -> {}
        }
    }
}
