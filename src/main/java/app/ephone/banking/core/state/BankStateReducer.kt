/*
 * Reduces banking events into the next BankState, starting from the incoming state and replacing
 * fields with copy in the single branch that matches the event. Screen-wide flags such as loading,
 * refreshing, hidden content and refresh failure sit beside a status that is either a link form
 * (LinkState) or a linked-account screen (Home). Many branches change the status only when it
 * already has the expected variant and otherwise keep it as it was. Others cast the status
 * directly and throw ClassCastException when it has the other variant.
 */
package app.ephone.banking.core.state

import optional.toOptional
import optional.Empty
import optional.Loaded
import redux.Event
import redux.Reducer
import redux.State

/**
 * Holds no fields, so each result depends only on the state and event passed to reduce.
 */
object BankStateReducer : Reducer<State, Event> {

  @Suppress("CyclomaticComplexMethod", "LongMethod")
  override fun reduce(state: State, event: Event): State {

    // Throws ClassCastException when the store's state is not a BankState; later branches reassign
    // this copy, and branches that assign nothing leave the input object as the result.
    var nextState = state as BankState

    // An event that is not a BankEvents fails this cast before any branch runs.
    when (val action = event as BankEvents) {
      is BankEvents.BankLockStateChanged,
      is BankEvents.BankOverlayStateChanged,
      -> {
        // no-ops
      }

      // Keeps the loaded accounts and configurations and only marks loading, so data from an
      // earlier session stays visible while it reloads.
      BankEvents.Opened -> {
        nextState = nextState.copy(
          isLoading = true,
          refreshFailure = null,
        )
      }

      // Hiding content on close means that after reopening, content stays hidden until
      // ShowContentAccepted arrives.
      BankEvents.Closed -> {
        nextState = nextState.copy(
          isLoading = false,
          isContentHidden = true,
          refreshFailure = null,
        )
      }

      is BankEvents.AccountChanged -> {
        // Converting to a set drops accounts that compare equal.
        nextState = nextState.copy(
          accounts = action.accounts.toSet(),
        )
      }

      is BankEvents.CachedAccountsChanged -> {
        nextState = nextState.copy(
          cachedBankAccounts = action.cachedAccounts,
        )
      }

      is BankEvents.ChangedActiveConfig -> {
        // Starts from the current status so that it stays unchanged when neither branch below
        // matches.
        var status = nextState.status
        // Only an account with a pin for this exact config and SIM pair counts as linked.
        val accountInformation = nextState.accounts.find { bankAccount ->
          bankAccount.configId == action.config.id &&
            bankAccount.simId == action.sim.iccId &&
            bankAccount.pin != null
        }

        // With a linked match the status goes straight to Home, showing the first child account
        // value.
        if (accountInformation != null) {
          status = BankStatus.Home(
            currentChildBankAccount = accountInformation.children.values.firstOrNull().toOptional(),
            accountId = accountInformation.id,
          )
        } else if (
          nextState.activeConfigId != action.config.id ||
          nextState.activeSim?.iccId != action.sim.iccId
        ) {
          // A different config or SIM resets the link form. Re-sending the same pair with no
          // linked match keeps the typed account number and pin.
          status = BankStatus.LinkState()
        }

        nextState = nextState.copy(
          activeConfigId = action.config.id,
          activeSim = action.sim,
          status = status,
        )
      }

      is BankEvents.Loaded -> {
        // An active config that is already set wins over the preferred one. Loading stays true
        // only for a local result with zero configs, for example while waiting for a remote load.
        // Any other result clears it.
        nextState = nextState.copy(
          configurations = action.configs,
          accounts = action.accounts.toSet(),
          activeConfigId = nextState.activeConfigId ?: action.preferredBankConfigId.orNull(),
          cachedBankAccounts = action.cachedAccounts,
          isLoading = action.local && action.configs.isEmpty(),
        )
      }

      is BankEvents.RefreshedConfigs -> {
        // Unlike Loaded, this branch leaves accounts and cached accounts untouched.
        nextState = nextState.copy(
          isLoading = action.local && action.configs.isEmpty(),
          isRefreshing = false,
          refreshFailure = null,
          configurations = action.configs,
          activeConfigId = nextState.activeConfigId ?: action.preferredBankConfigId.orNull(),
        )
      }

      is BankEvents.RefreshConfigsFailed -> {
        // Clears both progress flags, so the failure is shown instead of a spinner.
        nextState = nextState.copy(
          isLoading = false,
          isRefreshing = false,
          refreshFailure = action.failure,
        )
      }

      is BankEvents.RefreshConfigsRequested -> {
        nextState = nextState.copy(
          isRefreshing = true,
        )
      }

      BankEvents.CloseChangeListeners -> {
        // no-ops
      }

      is BankEvents.LinkBank.AccountNumberChanged -> {
        // If the status is Home, the typed value is dropped and the status is kept.
        val linkStatus = nextState.status

        nextState = nextState.copy(
          status = (linkStatus as? BankStatus.LinkState)
            ?.copy(accountNumber = action.accountNumber) ?: linkStatus,
        )
      }

      is BankEvents.LinkBank.TogglePinVisibility -> {
        // The false fallback is discarded whenever it applies, because the copy below also needs a
        // LinkState.
        val pinVisible = (nextState.status as? BankStatus.LinkState)?.pinVisible ?: false
        val linkStatus = nextState.status

        nextState = nextState.copy(
          status = (linkStatus as? BankStatus.LinkState)
            ?.copy(pinVisible = pinVisible.not()) ?: linkStatus,
        )
      }

      is BankEvents.LinkBank.PinChanged -> {
        val linkStatus = nextState.status

        nextState = nextState.copy(
          status = (linkStatus as? BankStatus.LinkState)
            ?.copy(pin = action.pin) ?: linkStatus,
        )
      }

      is BankEvents.LinkBankFailed -> {
        // A direct cast: this event is only valid while the link form is showing, and in any other
        // status it throws.
        nextState = nextState.copy(
          status = (nextState.status as BankStatus.LinkState).copy(
            isLinking = false,
            linkingFailure = action.reason,
          ),
        )
      }

      is BankEvents.LinkBankRequested -> {
        nextState = nextState.copy(
          status = (nextState.status as BankStatus.LinkState).copy(
            isLinking = true,
            linkingFailure = null,
          ),
        )
      }

      is BankEvents.LinkBankSucceeded -> {
        nextState.configurations.find { config ->
          config.id == nextState.activeConfigId
        }?.actions?.toList()

        // Replaces the whole status, which drops the link form's account number, pin and failure.
        nextState = nextState.copy(
          status = BankStatus.Home(
            currentChildBankAccount = action.bankAccount.children.values.firstOrNull().toOptional(),
            accountId = action.bankAccount.id,
          ),
        )
      }

      is BankEvents.Home.ChangePinFailed -> {
        // Leaves the dialog shown, so the failure appears in it and the user can retry.
        val status = nextState.status

        nextState = nextState.copy(
          status = (status as? BankStatus.Home)
            ?.copy(changingPin = false, changePinFailure = action.failure) ?: status,
        )
      }

      is BankEvents.Home.ChangePinRequested -> {
        val status = nextState.status

        nextState = nextState.copy(
          status = (status as? BankStatus.Home)
            ?.copy(changingPin = true, changePinFailure = null) ?: status,
        )
      }

      // A successful change and a manual dismissal both close the dialog and clear progress and
      // failure.
      BankEvents.Home.ChangePinSuccessful,
      BankEvents.Home.HideChangePinDialog,
      -> {
        val status = nextState.status

        nextState = nextState.copy(
          status = (status as? BankStatus.Home)?.copy(
            changingPin = false,
            changePinDialogShown = false,
            changePinFailure = null,
          ) ?: status,
        )
      }

      BankEvents.Home.ShowChangePinDialog -> {
        val status = nextState.status

        nextState = nextState.copy(
          status = (status as? BankStatus.Home)?.copy(
            changingPin = false,
            changePinDialogShown = true,
            changePinFailure = null,
          ) ?: status,
        )
      }

      is BankEvents.Home.ChildBankAccountChanged -> {
        // Throws unless the status is Home. The chosen child replaces the current one, even if it
        // was Empty.
        val status = nextState.status as BankStatus.Home
        nextState = nextState.copy(
          status = status.copy(currentChildBankAccount = Loaded(action.child)),
        )
      }

      is BankEvents.Home.DismissBalanceFailure -> {
        val status = nextState.status as BankStatus.Home

        nextState = nextState.copy(
          status = status.copy(refreshBalanceFailure = null),
        )
      }

      BankEvents.Home.HideContentRequested -> {
        nextState = nextState.copy(
          isContentHidden = true,
        )
      }

      BankEvents.Home.HideUnlinkAccountDialog -> {
        val status = nextState.status

        nextState = nextState.copy(
          status = (status as? BankStatus.Home)?.copy(unlinkDialogShown = false) ?: status,
        )
      }

      is BankEvents.Home.RefreshChildAccountBalanceRequested -> {
        // Clears any earlier balance failure, so the failure clears while the new request runs.
        val status = nextState.status as BankStatus.Home

        nextState = nextState.copy(
          status = status.copy(isRefreshingBalance = true, refreshBalanceFailure = null),
        )
      }

      is BankEvents.Home.RefreshChildAccountBalanceSucceeded -> {
        // Throws unless the status is Home.
        val status = nextState.status as BankStatus.Home

        // Matches on account number. If child A is current and a late response for B arrives, A is
        // kept, but the refresh flag is still cleared.
        val isCurrent =
          status.currentChildBankAccount.orNull()?.accountNumber == action.child.accountNumber
        val child = if (isCurrent) {
          Loaded(action.child)
        } else {
          status.currentChildBankAccount
        }

        nextState = nextState.copy(
          status = status.copy(
            currentChildBankAccount = child,
            isRefreshingBalance = false,
          ),
        )
      }

      is BankEvents.Home.RefreshChildAccountBalanceFailed -> {
        // Unlike the request and success branches, this uses a safe cast and keeps a non-Home
        // status.
        val status = nextState.status

        nextState = nextState.copy(
          status = (status as? BankStatus.Home)?.copy(
            isRefreshingBalance = false,
            refreshBalanceFailure = action.failure,
          ) ?: status,
        )
      }

      is BankEvents.Home.RefreshTransactionHistoryFailed -> {
        // Throws unless the status is Home.
        val status = nextState.status as BankStatus.Home

        nextState = nextState.copy(
          status = status.copy(
            isRefreshingTransaction = false,
            refreshTransactionFailure = action.failure,
          ),
        )
      }

      is BankEvents.Home.RefreshTransactionHistoryRequested -> {
        val status = nextState.status as BankStatus.Home

        nextState = nextState.copy(
          status = status.copy(isRefreshingTransaction = true, refreshTransactionFailure = null),
        )
      }

      is BankEvents.Home.ShowContentFailed -> {
        // no-ops
      }

      // Only an accepted request reveals content. The requested, failed and toggle events change
      // nothing here.
      BankEvents.Home.ShowContentAccepted -> {
        nextState = nextState.copy(
          isContentHidden = false,
        )
      }

      BankEvents.Home.ShowContentRequested -> {
        // no-ops
      }

      BankEvents.Home.ShowUnlinkAccountDialog -> {
        val status = nextState.status

        nextState = nextState.copy(
          status = (status as? BankStatus.Home)?.copy(unlinkDialogShown = true) ?: status,
        )
      }

      BankEvents.Home.ToggleContentVisibilityRequested -> {
        // no-ops
      }

      is BankEvents.Home.TransactionHistoryUpdated -> {
        // Throws unless the status is Home. Transactions are applied only to the current child
        // with the same account number. An Empty child stays Empty, and the refresh flag clears in
        // every case.
        val status = nextState.status as BankStatus.Home
        nextState = nextState.copy(
          status = status.copy(
            isRefreshingTransaction = false,
            currentChildBankAccount = when (val current = status.currentChildBankAccount) {
              is Empty -> current
              is Loaded -> {
                val account = current.value
                if (account.accountNumber == action.accountNumber) {
                  Loaded(account.copy(transactions = action.transactions))
                } else {
                  Loaded(account)
                }
              }
            },
          ),
        )
      }

      is BankEvents.Home.UnlinkAccountFailed -> {
        // Only the progress flag resets, so the unlink dialog keeps its shown state.
        val status = nextState.status

        nextState = nextState.copy(
          status = (status as? BankStatus.Home)
            ?.copy(unlinking = false) ?: status,
        )
      }

      BankEvents.Home.UnlinkAccountRequested -> {
        val status = nextState.status

        nextState = nextState.copy(
          status = (status as? BankStatus.Home)?.copy(unlinking = true) ?: status,
        )
      }

      // Returns to an empty link form. The accounts set is not changed here.
      BankEvents.Home.UnlinkAccountSuccessful -> {
        nextState = nextState.copy(
          status = BankStatus.LinkState(),
        )
      }
    }

    // When no branch assigned, this is the same object that was passed in.
    return nextState
  }
}
