/*
 * Computes the next CallBlockingState for each CallBlockingEvent as a copy with only the affected
 * fields changed. A request raises a busy flag (changingBlockState for single numbers, requesting
 * for the list), and its matching success or failure clears it. A success also updates
 * blockedNumbers, and either outcome of a single-number change drops that change's confirmation.
 * Confirmation events only set or clear the number held for confirming.
 */
package app.ephone.call.core.state.callBlocking

import talderio.CallBlockingState
import optional.Empty
import optional.Loaded
import redux.Event
import redux.Reducer
import redux.State

object CallBlockingReducer : Reducer<State, Event> {

    /**
     * The when is used as an expression over a sealed interface, so it must cover every event; a
     * new event needs a branch here.
     */
    override fun reduce(state: State, event: Event): State {
        val callBlockingState = state as CallBlockingState
        val callBlockingEvent = event as CallBlockingEvent
        return when (callBlockingEvent) {
            is CallBlockingEvent.BlockNumberRequested ->
                callBlockingState.copy(changingBlockState = true)

            is CallBlockingEvent.UnblockNumberRequested ->
                callBlockingState.copy(changingBlockState = true)

            CallBlockingEvent.BlockedNumbersRequested ->
                callBlockingState.copy(requesting = true)

            is CallBlockingEvent.BlockNumberSuccessful -> {
                // Appends without a duplicate check, so blocking "123" twice gives ["123", "123"].
                callBlockingState.copy(
                    blockedNumbers = callBlockingState.blockedNumbers +
                        callBlockingEvent.number,
                    changingBlockState = false,
                    blockNumberConfirmation = Empty
                )
            }

            is CallBlockingEvent.UnblockNumberSuccessful -> {
                // Removes every copy of the number, so unblocking "1" from ["1", "2", "1"] leaves
                // ["2"].
                val unblockedNumbers = callBlockingState.blockedNumbers.filterNot {
                    it == callBlockingEvent.number
                }
                callBlockingState.copy(
                    blockedNumbers = unblockedNumbers,
                    changingBlockState = false,
                    unblockNumberConfirmation = Empty
                )
            }

            is CallBlockingEvent.BlockedNumbersReceived -> {
                // The received list replaces the stored one entirely rather than merging with it.
                callBlockingState.copy(
                    blockedNumbers = callBlockingEvent.blockedNumbers,
                    requesting = false
                )
            }

            is CallBlockingEvent.BlockedNumbersFailed ->
                callBlockingState.copy(requesting = false)
            is CallBlockingEvent.BlockNumberFailed ->
                callBlockingState.copy(
                    changingBlockState = false,
                    blockNumberConfirmation = Empty
                )
            is CallBlockingEvent.UnblockNumberFailed ->
                callBlockingState.copy(
                    changingBlockState = false,
                    unblockNumberConfirmation = Empty
                )

            is CallBlockingEvent.ShowBlockNumberConfirmation -> {
                callBlockingState.copy(
                    blockNumberConfirmation = Loaded(callBlockingEvent.number)
                )
            }

            is CallBlockingEvent.ShowUnblockNumberConfirmation -> {
                callBlockingState.copy(
                    unblockNumberConfirmation = Loaded(callBlockingEvent.number)
                )
            }

            is CallBlockingEvent.ClearConfirmationDialog -> {
                // Clears both confirmations at once, whichever one was shown.
                callBlockingState.copy(
                    blockNumberConfirmation = Empty,
                    unblockNumberConfirmation = Empty
                )
            }
        }
    }
}
