/*
 * Middleware that runs the side effects of the balance transfer. It chains itself through
 * dispatch: TransferRequested is validated into TransferStartedAirtime or
 * TransferValidationFailed. TransferStartedAirtime calls the recharge port and dispatches
 * TransferSucceeded or TransferFailed. TransferSucceeded pushes the sender's new balance into the
 * separate AirtimePageStore. It receives both the previous and the current state but reads only
 * the current one, so its guards see whatever the reducer made of the event.
 */
package app.ephone.features.services.airtime.presentation.state.balanceTransferStore

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import result.Result
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State
import airtime.services.RechargeAction
import app.topup.amount.AirtimeBalanceTransferAmount
import topup.PhoneNumber
import util.resultOf

class BalanceTransferEffectHandler(
    private val airtimePageStore: AirtimePageStore,
    private val transferBalancePort: RechargeAction,
) : Middleware<State, Event> {
    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        event: Event,
        previousState: State,
        state: State,
    ) {
        // These are unchecked casts: any other event or state type throws ClassCastException, so
        // this middleware only fits a store holding BalanceTransferState and
        // AirtimeBalanceTransferEvent.
        handleEvent(
            dispatch = dispatch,
            event = event as AirtimeBalanceTransferEvent,
            state = state as BalanceTransferState,
        )
    }

    private suspend fun handleEvent(
        dispatch: EventDispatchFunction,
        event: AirtimeBalanceTransferEvent,
        state: BalanceTransferState,
    ) {
        // The when names every event of the sealed interface, so a new event type must get a
        // branch here, even an empty one.
        when (event) {
            is AirtimeBalanceTransferEvent.TransferRequested -> {
                // Requests are dropped outside the Input state, for example after Closed moved the
                // state to Idle. They are also dropped while isTransferring is set, so a second
                // tap during a running transfer starts nothing.
                if (state !is BalanceTransferState.Input || state.isTransferring) return

                // Validates the entered phone number and amount before starting the transfer.
                val validationResult = resultOf {
                    AirtimeBalanceTransferEvent.TransferStartedAirtime(
                        phoneNumber = PhoneNumber.parse(state.phoneNumber).bind(),
                        amount = AirtimeBalanceTransferAmount.parse(state.amount).bind(),
                    )
                }

                // Only a Success yields the started event; the parse errors themselves are
                // discarded here, because the reducer already keeps per-field failures from
                // parsing the same strings on every edit.
                val result = if (validationResult is Result.Success) {
                    validationResult.value
                } else {
                    AirtimeBalanceTransferEvent.TransferValidationFailed
                }

                dispatch(result)
            }

            is AirtimeBalanceTransferEvent.TransferStartedAirtime -> {
                if (state !is BalanceTransferState.Input) return

                // The sender account comes from the airtime page store at the moment the transfer
                // starts, not from this store's state.
                val account = airtimePageStore.requireAccount()
                // This suspends until the port answers, and the parsed wrappers are unwrapped to
                // their plain values for the call.
                val transferResult = transferBalancePort.perform(
                    amount = event.amount.value,
                    senderAccount = account,
                    recipientPhoneNumber = event.phoneNumber.value,
                )
                // Both outcomes copy the phone number and amount from the started event, so the
                // reducer can build its Result state from the outcome event alone.
                val result = when (transferResult) {
                    is Result.Success ->
                        AirtimeBalanceTransferEvent.TransferSucceeded(
                            phoneNumber = event.phoneNumber,
                            amount = event.amount,
                            result = transferResult.value,
                        )

                    is Result.Failure ->
                        AirtimeBalanceTransferEvent.TransferFailed(
                            phoneNumber = event.phoneNumber,
                            amount = event.amount,
                            failure = transferResult.error,
                        )
                }
                dispatch(result)
            }

            is AirtimeBalanceTransferEvent.TransferSucceeded -> {
                // This branch does not check the state. A success that arrives after the dialog
                // was closed still updates the balance in the page store.
                airtimePageStore.dispatch(
                    AirtimePageEvents.BalanceUpdated(
                        balance = event.result.senderNewBalance,
                    )
                )
            }

            is AirtimeBalanceTransferEvent.AmountChanged,
            is AirtimeBalanceTransferEvent.PhoneNumberChanged,
            AirtimeBalanceTransferEvent.Closed,
            AirtimeBalanceTransferEvent.Opened,
            is AirtimeBalanceTransferEvent.TransferFailed,
            AirtimeBalanceTransferEvent.TransferValidationFailed -> {
            }
        }
    }
}
