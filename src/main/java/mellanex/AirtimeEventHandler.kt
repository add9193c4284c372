/*
 * Middleware that reacts to refill form events by dispatching follow-up events, using the state as
 * it stands after the event. Submit requests are checked against that state: a parsable amount
 * moves the amount step forward, and a missing screenshot blocks the payment step. SubmitStarted
 * reads the account from the airtime page store and places the order through the repository port.
 * It then dispatches completion with the port's value or failure with its error, and RefillReducer
 * turns these into state changes.
 */
package mellanex

import airtime.services.AirtimeFailure
import airtime.services.AirtimeUserRepositoryPort
import airtime.services.UserError
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageState
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.features.services.airtime.presentation.state.refillStore.RefillEvent
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State
import result.Result
import app.topup.amount.RefillAmount

public class AirtimeEventHandler(
    private val airtimePageStore: AirtimePageStore,
    private val refillOrderPort: AirtimeUserRepositoryPort
) : Middleware<State, Event> {
    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        event: Event,
        previousState: State,
        nextState: State
    ) {
        // These casts throw ClassCastException if the middleware is attached to a store whose
        // events or states are of other types.
        event as AirtimeEvent
        previousState as PaymentFormState
        nextState as PaymentFormState
        // Events not matched below fall through with no dispatch.
        when (event) {
            is RefillEvent.AmountStepEvents.AmountSubmitRequested -> {
                when (nextState) {
                    is PaymentFormState.AmountInput -> {
                        // The first branch receives the parsed amount and completes the amount
                        // step; the second reports that the amount could not be parsed.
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
                        // Arrow Option.fold: with no screenshot chosen (None) validation fails;
                        // otherwise the submission starts with the amount, method and screenshot
                        // held in the form.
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
            is RefillEvent.PaymentStepEvents.SubmitStarted -> {
                // The order is placed for the account that the airtime page opened on.
                val account = (airtimePageStore.currentState as? AirtimePageState.Opened)?.account
                // If the page is not in the Opened state there is no account, so a user-not-found
                // failure is reported without calling the port.
                val placed = if (account == null) {
                    Result.Failure(AirtimeFailure.Network(UserError.UserNotFound))
                } else {
                    // The port receives the method's display label, not the enum constant.
                    refillOrderPort.placeOrder(account, event.amount, event.refillPaymentMethod.label, event.screenshotUri)
                }
                when (placed) {
                    is Result.Success -> dispatch(RefillEvent.PaymentStepEvents.SubmitCompleted(placed.value))
                    is Result.Failure -> dispatch(RefillEvent.PaymentStepEvents.SubmitFailed(placed.error))
                }
            }
        }
    }
}
