/*
 * Pure reducer for the wallet action state: each event yields a copy with a few fields changed,
 * and because the when is used as an expression without else, every event type must have a branch.
 * inputDialogState is loaded on PerformActionRequested and InputStarted and cleared on
 * PerformActionStarted and InputCancelled. actionRunning is set when an action starts and cleared
 * when it fails or succeeds.
 */
package app.ephone.wallet.core.state.action

import walletaction.UssdInputState
import walletaction.WalletActionState
import optional.Empty
import optional.Loaded
import redux.Reducer

internal object WalletActionReducer : Reducer<WalletActionState, WalletActionEvents> {
    override fun reduce(state: WalletActionState, event: WalletActionEvents): WalletActionState {
        return when (event) {
            is WalletActionEvents.Loaded -> {
                state.copy(
                    actions = event.actions
                )
            }
            is WalletActionEvents.PerformActionRequested -> {
                // The action is stored with no nodes yet, so the middleware can still read it if
                // the action starts without asking for inputs; any earlier failure is cleared.
                state.copy(
                    actionFailure = null,
                    inputDialogState = Loaded(
                        UssdInputState(
                            walletAction = event.action,
                            inputNodes = emptyList()
                        )
                    )
                )
            }

            is WalletActionEvents.PerformActionFailed -> {
                state.copy(
                    actionRunning = false,
                    actionFailure = event.failure
                )

            }

            WalletActionEvents.InputCancelled -> {
                state.copy(
                    inputDialogState = Empty
                )
            }

            is WalletActionEvents.InputStarted -> {
                state.copy(
                    inputDialogState = Loaded(
                        UssdInputState(
                            walletAction = event.walletAction,
                            inputNodes = event.inputNodes
                        )
                    )
                )
            }

            is WalletActionEvents.PerformActionStarted -> {
                // Clearing the dialog here is why the middleware reads the pending action from the
                // state before this reduction.
                state.copy(
                    actionRunning = true,
                    currentAccountInUse = Loaded(event.currentInUseAccount),
                    actionFailure = null,
                    inputDialogState = Empty
                )
            }

            is WalletActionEvents.PerformActionSuccessful -> {
                // The account in use is emptied, so the next InputSubmitted needs an account set
                // again.
                state.copy(
                    successful = true,
                    actionRunning = false,
                    currentAccountInUse = Empty,
                    actionFailure = null
                )
            }

            // Replaces every field with the default WalletActionState values.
            WalletActionEvents.Reset -> {
                WalletActionState()
            }

            // Also drops the successful flag, so dismissing closes either outcome.
            WalletActionEvents.DismissFailure -> {
                state.copy(
                    successful = false,
                    actionFailure = null
                )
            }

            is WalletActionEvents.InputSubmitted -> {
                // Left unchanged; the middleware reacts to the submission by dispatching
                // PerformActionStarted.
                state
            }
            is WalletActionEvents.SetCurrentlyUsedAccount -> {
                state.copy(
                    currentAccountInUse = Loaded(event.account)
                )
            }
        }
    }
}
