/*
 * Reducer for the balance transfer dialog, a three-state machine. Opened moves Idle to a fresh
 * Input. In Input, field edits store the raw text with its validation failure, and the request and
 * started events set flags. A failed or succeeded outcome moves the machine to Result. Closed goes
 * back to Idle from Input or Result, and Opened from Result starts a new Input. Any event a state
 * does not handle leaves the state unchanged.
 */
package app.ephone.features.services.airtime.presentation.state.balanceTransferStore

import result.validationFailure

import result.Result
import redux.Event
import redux.Reducer
import redux.State
import app.topup.amount.AirtimeBalanceTransferAmount
import topup.PhoneNumber

object BalanceTransferReducer : Reducer<State, Event> {
    override fun reduce(
        state: State,
        event: Event,
    ): State {
        // Like the event cast below, this throws if the store hands over any other type. Each
        // branch either reassigns currentState or leaves the incoming state as the result.
        var currentState = state as BalanceTransferState

        val balanceTransferEvent =
            event as AirtimeBalanceTransferEvent
        when (currentState) {
            is BalanceTransferState.Idle -> {
                when(balanceTransferEvent){
                    AirtimeBalanceTransferEvent.Opened -> {
                        // A new Input with its default values, so nothing typed in an earlier
                        // session survives here.
                        currentState =
                            BalanceTransferState.Input()
                    }
                    else -> {}
                }
            }
            is BalanceTransferState.Input -> {
                // This when lists every event, so a new event type must be handled explicitly in
                // the Input state.
                when(balanceTransferEvent){
                    is AirtimeBalanceTransferEvent.AmountChanged -> {
                        val amountString = balanceTransferEvent.amount
                        // The raw text is kept even when it does not parse. For example, typing
                        // "abc" stores "abc" and records whatever validationFailure() gives for
                        // that failed parse, so field errors update on every keystroke, not only
                        // on submit.
                        currentState = currentState.copy(
                            amount = amountString,
                            amountValidationFailure = (AirtimeBalanceTransferAmount.parse(
                                    amountString,
                                )).validationFailure(),
                        )
                    }
                    is AirtimeBalanceTransferEvent.PhoneNumberChanged -> {
                        val phoneNumberString = balanceTransferEvent.number
                        currentState = currentState.copy(
                            phoneNumber = phoneNumberString,
                            phoneNumberValidationFailure =
                                (PhoneNumber.parse(phoneNumberString)).validationFailure(),
                        )
                    }

                    is AirtimeBalanceTransferEvent.TransferRequested -> {
                        // This flag is set on every request, including ones that then fail
                        // validation, because the reducer runs before the handler's validation
                        // result comes back.
                        currentState = currentState.copy(hasSubmittedBefore = true)
                    }
                    is AirtimeBalanceTransferEvent.TransferValidationFailed -> {
                    }
                    is AirtimeBalanceTransferEvent.TransferStartedAirtime -> {
                        // Setting isTransferring here is what makes the effect handler ignore
                        // further TransferRequested events. Nothing in Input clears it, so it only
                        // goes away when the state leaves Input.
                        currentState =
                            currentState.copy(isTransferring = true)
                    }

                    is AirtimeBalanceTransferEvent.TransferFailed -> {
                        // A failure is wrapped in Result.Failure, so one Result state covers both
                        // outcomes along with the phone number and amount that were tried.
                        currentState =
                            BalanceTransferState.Result(
                                phoneNumber = balanceTransferEvent.phoneNumber,
                                amount = balanceTransferEvent.amount,
                                value = Result.Failure(
                                    balanceTransferEvent.failure,
                                ),
                            )
                    }

                    is AirtimeBalanceTransferEvent.TransferSucceeded -> {
                        currentState =
                            BalanceTransferState.Result(
                                phoneNumber = balanceTransferEvent.phoneNumber,
                                amount = balanceTransferEvent.amount,
                                value = Result.Success(
                                    balanceTransferEvent.result,
                                ),
                            )
                    }
                    // Opening again while already in Input keeps the entered fields.
                    AirtimeBalanceTransferEvent.Opened -> {}
                    AirtimeBalanceTransferEvent.Closed -> {
                        // Closing during a running transfer drops the input. The later
                        // TransferSucceeded or TransferFailed then arrives in Idle, which ignores
                        // it, so no Result is shown.
                        currentState = (BalanceTransferState.Idle)
                    }
                }
            }
            is BalanceTransferState.Result -> {
                when (balanceTransferEvent) {
                    // Reopening after an outcome starts a blank Input and discards the previous
                    // phone number and amount.
                    AirtimeBalanceTransferEvent.Opened -> {
                        currentState =
                            BalanceTransferState.Input()
                    }
                    // Every event other than Opened and Closed leaves a Result unchanged,
                    // including stray field edits.
                    AirtimeBalanceTransferEvent.Closed,
                    -> {
                        currentState = BalanceTransferState.Idle
                    }
                    else -> {}
                }
            }
        }
        return currentState
    }
}
