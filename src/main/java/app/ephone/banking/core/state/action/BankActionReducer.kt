/*
 * Computes the next BankActionState for each bank action event and has no side effects. Each
 * branch returns a modified copy, a fresh default state, or, for InputSubmitted, the state
 * unchanged, because the handler alone acts on that event. The state holds the loaded action list,
 * the input dialog, the account in use, whether an action is running, and the last failure or
 * success. BankActionHandler reads these fields to choose its follow-up events.
 */
package app.ephone.banking.core.state.action

import bankaction.BankActionState
import bankaction.UssdInputState
import optional.Empty
import optional.Loaded
import redux.Event
import redux.Reducer
import redux.State

object BankActionReducer : Reducer<State, Event> {
    override fun reduce(state: State, event: Event): State {
        var newState = state as BankActionState
        val events = event as BankActionEvents

        when (events) {
            is BankActionEvents.Loaded -> {
                newState = newState.copy(actions = events.actions)
            }

            is BankActionEvents.PerformActionRequested -> {
                val action = events.action
                newState = newState.copy(
                    actionFailure = null,
                    inputDialogState = Loaded(
                        UssdInputState(
                            bankAction = action,
                            inputNodes = emptyList(),
                        )
                    )
                )
            }

            BankActionEvents.InputCancelled -> {
                newState = newState.copy(
                    inputDialogState = Empty
                )
            }

            is BankActionEvents.PerformActionFailed -> {
                newState = newState.copy(
                    actionRunning = false,
                    actionFailure = events.failure
                )
            }

            is BankActionEvents.InputStarted -> {
                newState = newState.copy(
                    inputDialogState = Loaded(
                        UssdInputState(
                            bankAction = events.bankAction,
                            inputNodes = events.inputNodes,
                        )
                    )
                )
            }

            is BankActionEvents.PerformActionStarted -> {
                // The dialog closes here, which is why the handler reads the action from the state
                // as it was before this reduction.
                newState = newState.copy(
                    actionRunning = true,
                    currentAccountInUse = Loaded(events.currentInUseAccount),
                    actionFailure = null,
                    inputDialogState = Empty
                )
            }

            is BankActionEvents.PerformActionSuccessful -> {
                // successful stays true until DismissFailure or Reset clears it.
                newState = newState.copy(
                    successful = true,
                    actionRunning = false,
                    currentAccountInUse = Empty,
                    actionFailure = null
                )
            }

            BankActionEvents.Reset -> {
                // Every field returns to its default, including the loaded action list.
                newState = BankActionState()
            }

            BankActionEvents.DismissFailure -> {
                // Clears the success flag as well as the failure, so the next outcome starts from
                // a neutral state.
                newState = newState.copy(
                    successful = false,
                    actionFailure = null
                )
            }

            is BankActionEvents.SetCurrentlyUsedAccount -> {
                newState = newState.copy(
                    currentAccountInUse = Loaded(events.account)
                )
            }

            is BankActionEvents.InputSubmitted -> Unit
        }
        return newState
    }
}
