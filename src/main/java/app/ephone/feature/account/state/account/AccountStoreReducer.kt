/*
 * Computes the next AccountState for each account store event by returning copies of the state.
 * Events that carry an account first remove any entry with the same accountId, then add the new
 * one, sort with one of five comparators and convert with toSet. toSet keeps the sorted order.
 * isProcessing becomes true on the update and auto-login requests and false on their outcomes.
 * Events with no effect return the state unchanged.
 */
package app.ephone.feature.account.state.account

import app.account.state.AccountState
import app.account.state.KeyComparatorOne
import app.account.state.KeyComparatorTwo
import app.account.state.KeyComparatorThree
import app.account.state.KeyComparatorFour
import app.account.state.KeyComparatorFive

import optional.Empty
import optional.Loaded

import redux.Event
import redux.Reducer
import redux.State

object AccountStoreReducer : Reducer<State, Event> {
    override fun reduce(
        state: State,
        event: Event,
    ): State {
        // These casts throw ClassCastException if the store is ever given another state or event
        // type.
        val storedState = state as AccountState
        // The when is used as an expression without an else branch, so it must cover every event
        // type. Each new event type needs a branch here.
        return when (val actionEvent = event as AccountStoreEvents) {
            is AccountStoreEvents.AccountLoaded -> {
                // Filtering by id first makes this a replace, not a duplicate. For example, with
                // accounts A(id 1) and B(id 2), loading B'(id 2) gives A and B' before sorting.
                val currentAccounts = storedState.accounts.filter {
                    it.accountId != actionEvent.account.accountId
                }
                storedState.copy(
                    accounts = currentAccounts.plus(actionEvent.account).sortedWith(KeyComparatorOne()).toSet(),
                )
            }

            is AccountStoreEvents.AccountRemoved -> {
                // If no account has this id, nothing is removed, but the list is still re-sorted.
                val currentAccounts = storedState.accounts.filter {
                    it.accountId != actionEvent.accountId
                }
                storedState.copy(
                    accounts = currentAccounts.sortedWith(KeyComparatorTwo()).toSet(),
                )
            }

            is AccountStoreEvents.AccountSetAsActive -> {
                // The id is stored without checking that it is in accounts. AccountSelected below
                // has the same effect.
                storedState.copy(
                    activeAccountId = Loaded(actionEvent.accountId),
                )
            }

            is AccountStoreEvents.AccountSelected -> {
                storedState.copy(
                    activeAccountId = Loaded(actionEvent.accountId),
                )
            }

            is AccountStoreEvents.LoadRequested -> storedState
            is AccountStoreEvents.AccountStored -> {
                val currentAccounts = storedState.accounts.filter {
                    it.accountId != actionEvent.account.accountId
                }
                storedState.copy(
                    accounts = currentAccounts.plus(actionEvent.account).sortedWith(KeyComparatorThree()).toSet(),
                )
            }

            is AccountStoreEvents.AccountUpdateRequested -> {
                // Set back to false by AccountUpdated or AccountUpdateFailed.
                storedState.copy(isProcessing = true)
            }

            is AccountStoreEvents.AccountUpdated -> {
                val currentAccounts = storedState.accounts.filter {
                    it.accountId != actionEvent.account.accountId
                }
                storedState.copy(
                    accounts = currentAccounts.plus(actionEvent.account).sortedWith(KeyComparatorFour()).toSet(),
                    isProcessing = false,
                )
            }

            is AccountStoreEvents.AccountUpdateFailed -> {
                storedState.copy(isProcessing = false)
            }

            is AccountStoreEvents.ActiveAccountChanged -> {
                val updateActionEvent = actionEvent.account
                // A null account clears the active id to Empty.IdleState and leaves accounts
                // unchanged apart from re-sorting.
                val activeAccount = updateActionEvent?.accountId?.let { Loaded(it) } ?: Empty.IdleState
                val updatedAccounts = updateActionEvent?.let {
                    storedState.accounts
                        .filter {
                            it.accountId != updateActionEvent.accountId
                        }
                        .plus(updateActionEvent)
                } ?: storedState.accounts
                storedState.copy(
                    accounts = updatedAccounts.sortedWith(KeyComparatorFive()).toSet(),
                    activeAccountId = activeAccount,
                )
            }

            is AccountStoreEvents.AddAccountRequested -> storedState
            is AccountStoreEvents.DisableService -> storedState
            // This branch has no "is" because this event is a single object matched by equality.
            // None of the branches here resets the flag to false.
            AccountStoreEvents.LogInPromptDialogDismissed -> storedState.copy(
                isLogInPromptDialogDismissed = true,
            )

            is AccountStoreEvents.AutoAccountLoginFailure -> {
                // Request sets isProcessing to true, and either outcome sets it back to false.
                storedState.copy(isProcessing = false)
            }

            is AccountStoreEvents.AutoAccountLoginRequested -> storedState.copy(
                isProcessing = true,
            )

            is AccountStoreEvents.AutoAccountLoginSuccessful -> storedState.copy(isProcessing = false)
            is AccountStoreEvents.DeleteAccountRequested -> storedState
            is AccountStoreEvents.DeleteAccountFailed -> storedState
            is AccountStoreEvents.DeleteAccountSuccess -> storedState
            is AccountStoreEvents.RegisterService -> storedState
            is AccountStoreEvents.ServiceRegistrationFailure -> storedState
            is AccountStoreEvents.ServiceRegistrationSuccess -> storedState
            is AccountStoreEvents.RegisterMultipleServices -> storedState
        }
    }
}
