/*
 * Applies balance transfer store events to one optional transfer and returns the resulting store
 * state. A transfer starts as Initial on TransferInitiated, takes edits and a request flag while
 * Initial, becomes Running on TransferStarted, and is cleared to Empty on completion, dismissal or
 * failure. Events that do not fit the current phase leave the state unchanged.
 */
package app.ephone.telecom.balance_transfer.application.balanceTransferStore

import vk.BalanceTransferAmount
import optional.Empty
import optional.Loaded
import redux.Event
import redux.Reducer
import redux.State
import app.balance_transfer.store.BalanceTransferStoreState

object BalanceTransferStoreReducer : Reducer<State, Event> {
    override fun reduce(
        state: State,
        event: Event
    ): State {
        // Both casts throw ClassCastException if the store passes any other state or event type.
        // newState starts as the incoming state, so branches that assign nothing return it
        // unchanged.
        var newState = state as BalanceTransferStoreState
        // AmountChanged re-validates only an Initial transfer. The text is stored as typed, and
        // amountFailure keeps the failure side of the parse result, or null when the text parses.
        // A Running transfer is kept, and an Empty one is rebuilt as Empty.
        when (val newEvent = event as BalanceTransferStoreEvents) {
            is BalanceTransferStoreEvents.AmountChanged -> when (val runningState = newState.transferringState) {
                is Empty -> newState = BalanceTransferStoreState.create(Empty)
                is Loaded -> newState = BalanceTransferStoreState.create(
                    transferringState = when (val transferState = runningState.value) {
                        is TransferState.Initial -> Loaded(
                            transferState.copy(
                                amount = newEvent.amount,
                                amountFailure = BalanceTransferAmount.parse(value = newEvent.amount).swap().orNull()
                            )
                        )
                        is TransferState.Running ->
                            Loaded(transferState)
                    }
                )
            }
            is BalanceTransferStoreEvents.TransferCompleted -> newState =
                BalanceTransferStoreState.create(Empty)
            // Dismissal, like completion and TransferFailed, drops the transfer. TransferInitiated
            // builds a fresh Initial, turning a null amount into an empty string that is also
            // validated, with shouldShowError off until a request is made.
            BalanceTransferStoreEvents.TransferDismissed -> newState =
                BalanceTransferStoreState.create(Empty)
            is BalanceTransferStoreEvents.TransferInitiated -> newState =
                BalanceTransferStoreState.create(
                    Loaded(
                        TransferState.Initial(
                            forNumber = newEvent.forNumber,
                            source = newEvent.source,
                            amount = newEvent.amount?.toString() ?: "",
                            amountFailure = BalanceTransferAmount.parse(
                                value = newEvent.amount?.toString() ?: "",
                            ).swap().orNull(),
                            shouldShowError = false
                        )
                    )
                )
            // A failed validation changes nothing. TransferRequested turns on shouldShowError for
            // an Initial transfer, or records the chosen SIM subscription on a Running one.
            BalanceTransferStoreEvents.TransferRequestValidationFailed -> {}
            is BalanceTransferStoreEvents.TransferRequested ->
                when (val runningState = newState.transferringState) {
                    Empty -> {}
                    is Loaded -> newState = BalanceTransferStoreState.create(
                        transferringState = when (val transferState = runningState.value) {
                            is TransferState.Initial -> Loaded(
                                transferState.copy(
                                    shouldShowError = true
                                )
                            )
                            is TransferState.Running ->
                                Loaded(
                                    transferState.copy(
                                        withSimSubscription = newEvent.withSimSubscription
                                    )
                                )
                        }
                    )
                }
            is BalanceTransferStoreEvents.TransferStarted ->
                when (val runningState = newState.transferringState) {
                    // TransferStarted keeps forNumber and source from the Initial transfer but
                    // takes the amount and SIM subscription from the event, so the Running amount
                    // is a number rather than typed text.
                    Empty -> {}
                    is Loaded -> when (val transferState = runningState.value) {
                        is TransferState.Initial -> newState = BalanceTransferStoreState.create(
                            transferringState = Loaded(
                                TransferState.Running(
                                    forNumber = transferState.forNumber,
                                    source = transferState.source,
                                    amount = newEvent.amount,
                                    withSimSubscription = newEvent.withSimSubscription
                                )
                            )
                        )
                        // A transfer that is already running stays as it is.
                        is TransferState.Running -> {}
                    }
                }
            is BalanceTransferStoreEvents.TransferFailed ->
                newState = BalanceTransferStoreState.create(Empty)
        }
        return newState

    }
}
