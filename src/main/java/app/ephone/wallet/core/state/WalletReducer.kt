/*
 * Turns each wallet event into a new immutable WalletState by copying the old one, without side
 * effects. Top-level flags follow the screen lifecycle and config loading, while status moves
 * between LinkState, Home and RegistrationState. ChangedActiveConfig picks Home when a matching
 * account with a PIN exists, successful linking and registration both build Home, and a successful
 * unlink goes back to LinkState. Most Home and LinkWallet sub-events change status only when it
 * already has that kind and otherwise keep it, but branches that cast with plain as require status
 * to already be that kind. Registration events are passed to reduceRegisterForWallet.
 */
package app.ephone.wallet.core.state

import app.ephone.wallet.core.domain.models.WalletAction
import optional.toOptional
import optional.Loaded
import redux.Reducer
import app.ussd.UssdInputs
import app.wallet.analytics.WalletActionPageState

/**
 * Holds no fields, so each result depends only on the state and event passed in, and one object
 * can serve any number of stores.
 */
object WalletReducer : Reducer<WalletState, WalletEvents> {

    /**
     * The top-level when has no else branch, so every WalletEvents subtype must appear here.
     * Ignored events, such as WalletLockStateChanged, return the same state instance.
     */
    override fun reduce(state: WalletState, event: WalletEvents): WalletState {
        return when (event) {
            // Opening starts a load and clears any earlier refresh error. isLoading stays true
            // until Loaded, RefreshedConfigs or RefreshConfigsFailed sets it. A local result with
            // no configs keeps it true: local=true with configs=[] gives isLoading=true, while
            // local=false gives false.
            WalletEvents.Opened -> state.copy(isLoading = true, refreshFailure = null)

            // Content is hidden on close, so after reopening it stays hidden until
            // ShowContentAccepted clears the flag.
            WalletEvents.Closed -> state.copy(
                isLoading = false,
                isContentHidden = true,
                refreshFailure = null
            )

            is WalletEvents.WalletLockStateChanged -> state
            is WalletEvents.Loaded -> state.copy(
                isLoading = event.local && event.configs.isEmpty(),
                configurations = event.configs,
                accounts = event.accounts.toSet(),
                activeConfigId = state.activeConfigId ?: event.preferredWalletConfigId.orNull()
            )

            is WalletEvents.AccountChanged -> state.copy(accounts = event.accounts.toSet())

            is WalletEvents.RefreshedConfigs -> state.copy(
                isLoading = event.local && event.configs.isEmpty(),
                isRefreshing = false,
                refreshFailure = null,
                configurations = event.configs,
                activeConfigId = state.activeConfigId ?: event.preferredWalletConfigId.orNull()
            )

            is WalletEvents.RefreshConfigsFailed -> state.copy(
                isLoading = false,
                isRefreshing = false,
                refreshFailure = event.failure
            )

            is WalletEvents.RefreshConfigsRequested -> state.copy(isRefreshing = true)

            is WalletEvents.ChangedActiveConfig -> {
                // An account counts as linked only if it has this config's id, this SIM's iccId
                // and a non-null pin. If several match, the first in the set's iteration order
                // wins.
                val account = state.accounts.firstOrNull { account ->
                    account.configId == event.config.id && account.simId == event.sim.iccId && account.pin != null
                }
                // Home opens on the account's first child and on the config's first Category
                // action. Either becomes an empty Optional when none exists.
                val newStatus = if (account != null) {
                    WalletStatus.Home(
                        accountId = account.id,
                        currentChildWalletAccount = account.children.values.firstOrNull()
                            .toOptional(),
                        walletActionPageState = Loaded(
                            WalletActionPageState(
                                currentCategoryTab = event.config.actions
                                    .filterIsInstance<WalletAction.Category>()
                                    .firstOrNull()
                                    .toOptional()
                            )
                        )
                    )
                } else {
                    // The same config on the same SIM keeps its current status
                    if (state.activeConfigId == event.config.id && state.activeSim.orNull()?.iccId == event.sim.iccId) {
                        // Keeping status means a half-filled LinkState, a RegistrationState or an
                        // open Home survives a repeated selection of the same config and SIM.
                        state.status
                    } else {
                        // Any other config or SIM with no PIN-holding account starts a LinkState
                        // with its default values.
                        WalletStatus.LinkState()
                    }
                }
                // activeConfigId is always overwritten here. Loaded and RefreshedConfigs only fill
                // it when it is still null, so a user's choice outlasts later config loads.
                state.copy(
                    activeConfigId = event.config.id,
                    activeSim = Loaded(event.sim),
                    status = newStatus
                )
            }

            is WalletEvents.LinkWalletRequested -> state.copy(
                status = (state.status as WalletStatus.LinkState)
                    .copy(
                        isLinking = true,
                        linkingFailure = null
                    )
            )

            is WalletEvents.LinkWalletSucceeded -> {
                // The actions come from the active config. If activeConfigId is null or no loaded
                // config has that id, actions is empty and the Home category tab becomes an empty
                // Optional.
                val actions =
                    state.configurations.firstOrNull { it.id == state.activeConfigId }?.actions
                        ?.toList().orEmpty()
                // The new Home uses the freshly linked account's id and the first value of its
                // children map. The accounts set itself is not changed here.
                state.copy(
                    status = WalletStatus.Home(
                        accountId = event.walletAccount.id,
                        currentChildWalletAccount = event.walletAccount.children.values.firstOrNull()
                            .toOptional(),
                        walletActionPageState = Loaded(
                            WalletActionPageState(
                                currentCategoryTab = actions
                                    .filterIsInstance<WalletAction.Category>().firstOrNull().toOptional()
                            )
                        )
                    )
                )
            }

            is WalletEvents.Home -> when (event) {
                is WalletEvents.Home.RefreshTransactionHistoryRequested -> state.copy(
                    status = (state.status as WalletStatus.Home)
                        .copy(isRefreshingTransaction = true, refreshTransactionFailure = null)

                )

                is WalletEvents.Home.TransactionHistoryUpdated -> state.copy(
                    status = (state.status as WalletStatus.Home)
                        .copy(
                            isRefreshingTransaction = false,
                            currentChildWalletAccount = state.status.currentChildWalletAccount.map { currentChild ->
                                currentChild.takeIf { it.phoneNumber == event.accountNumber }
                                    ?.copy(transactions = event.transactions) ?: currentChild
                            }
                        )
                )

                is WalletEvents.Home.RefreshTransactionHistoryFailed -> state.copy(
                    status = (state.status as WalletStatus.Home)
                        .copy(
                            isRefreshingTransaction = false,
                            refreshTransactionFailure = event.failure
                        )
                )

                is WalletEvents.Home.ChildWalletAccountChanged -> state.copy(
                    status = (state.status as WalletStatus.Home)
                        .copy(
                            currentChildWalletAccount = Loaded(event.child)
                        )
                )

                is WalletEvents.Home.RefreshChildAccountBalanceRequested -> state.copy(
                    status = (state.status as WalletStatus.Home)
                        .copy(
                            isRefreshingBalance = true,
                            refreshBalanceFailure = null
                        )
                )

                is WalletEvents.Home.RefreshChildAccountBalanceSucceeded -> state.copy(
                    status = (state.status as WalletStatus.Home)
                        .copy(
                            isRefreshingBalance = false,
                            currentChildWalletAccount = state.status.currentChildWalletAccount
                                .orNull()
                                ?.phoneNumber
                                ?.takeIf { currentAccountNumber ->
                                    currentAccountNumber == event.child.phoneNumber
                                }?.let { Loaded(event.child) }
                                ?: state.status.currentChildWalletAccount
                        ),
                    // Its account keeps the refreshed child too: a config refresh rebuilds Home from the accounts.
                    accounts = state.accounts.map { account ->
                        if (account.id != state.status.accountId) account
                        else account.copy(children = account.children + (event.child.phoneNumber to event.child))
                    }.toSet()
                )

                is WalletEvents.Home.RefreshChildAccountBalanceFailed -> state.copy(
                    status = (state.status as? WalletStatus.Home)?.copy(
                        isRefreshingBalance = false,
                        refreshBalanceFailure = event.failure
                    ) ?: state.status
                )

                // Returns state unchanged; the content visibility flag changes only through
                // HideContentRequested and ShowContentAccepted.
                WalletEvents.Home.ToggleContentVisibilityRequested -> state

                // Hiding takes effect at once, with no confirmation step.
                WalletEvents.Home.HideContentRequested -> state.copy(isContentHidden = true)

                // A show request changes nothing by itself; content stays hidden until
                // ShowContentAccepted arrives.
                WalletEvents.Home.ShowContentRequested -> state

                // This is the only Home event that makes content visible again.
                WalletEvents.Home.ShowContentAccepted -> state.copy(isContentHidden = false)

                // A failed show attempt leaves isContentHidden as it was, so content stays hidden.
                WalletEvents.Home.ShowContentFailed -> state

                // Only the balance failure is cleared; refreshTransactionFailure and
                // changePinFailure are kept. Outside Home the status is returned unchanged.
                WalletEvents.Home.DismissError -> state.copy(
                    status = (state.status as? WalletStatus.Home)?.copy(
                        refreshBalanceFailure = null
                    ) ?: state.status
                )

                // Closing the unlink dialog has no effect unless status is Home.
                WalletEvents.Home.HideUnlinkAccountDialog -> state.copy(
                    status = (state.status as? WalletStatus.Home)?.copy(
                        unlinkDialogShown = false
                    ) ?: state.status
                )

                // Opening the unlink dialog likewise applies only in Home, and any other status
                // passes through untouched.
                WalletEvents.Home.ShowUnlinkAccountDialog -> state.copy(
                    status = (state.status as? WalletStatus.Home)?.copy(
                        unlinkDialogShown = true
                    ) ?: state.status
                )

                is WalletEvents.Home.UnlinkAccountFailed -> state.copy(
                    status = (state.status as? WalletStatus.Home)?.copy(
                        unlinking = false
                    ) ?: state.status
                )

                // unlinking goes back to false on UnlinkAccountFailed. On success the whole Home
                // status is replaced instead.
                WalletEvents.Home.UnlinkAccountRequested -> state.copy(
                    status = (state.status as? WalletStatus.Home)?.copy(
                        unlinking = true
                    ) ?: state.status
                )

                // Status becomes a LinkState with default values, dropping every Home field.
                // accounts and activeConfigId are left as they were.
                WalletEvents.Home.UnlinkAccountSuccessful -> state.copy(status = WalletStatus.LinkState())
                is WalletEvents.Home.ChangePinFailed -> state.copy(
                    status = (state.status as? WalletStatus.Home)?.copy(
                        changingPin = false,
                        changePinFailure = event.failure
                    ) ?: state.status
                )

                is WalletEvents.Home.ChangePinRequested -> state.copy(
                    status = (state.status as? WalletStatus.Home)?.copy(
                        changingPin = true,
                        changePinFailure = null
                    ) ?: state.status
                )

                // Success closes the dialog and clears the failure, the same three fields
                // HideChangePinDialog sets. So a dismissed dialog and a successful change leave an
                // identical status.
                WalletEvents.Home.ChangePinSuccessful -> state.copy(
                    status = (state.status as? WalletStatus.Home)?.copy(
                        changingPin = false,
                        changePinDialogShown = false,
                        changePinFailure = null
                    ) ?: state.status
                )

                // Dismissing also resets changingPin, so a reopened dialog never starts in the
                // busy state.
                WalletEvents.Home.HideChangePinDialog -> state.copy(
                    status = (state.status as? WalletStatus.Home)?.copy(
                        changingPin = false,
                        changePinDialogShown = false,
                        changePinFailure = null
                    ) ?: state.status
                )

                // Opening the dialog clears any failure left from an earlier attempt, so it always
                // starts without an error.
                WalletEvents.Home.ShowChangePinDialog -> state.copy(
                    status = (state.status as? WalletStatus.Home)?.copy(
                        changingPin = false,
                        changePinDialogShown = true,
                        changePinFailure = null
                    ) ?: state.status
                )
                else -> state
            }

            is WalletEvents.LinkWallet -> when (event) {
                is WalletEvents.LinkWallet.AccountNumberChanged -> state.copy(
                    status = (state.status as? WalletStatus.LinkState)?.copy(
                        phoneNumber = event.accountNumber
                    ) ?: state.status
                )

                is WalletEvents.LinkWallet.PinChanged -> state.copy(
                    status = (state.status as? WalletStatus.LinkState)?.copy(
                        pin = event.pin
                    ) ?: state.status
                )

                is WalletEvents.LinkWallet.TogglePinVisibility -> state.copy(
                    status = (state.status as? WalletStatus.LinkState)?.copy(
                        pinVisible = (state.status as? WalletStatus.LinkState)?.pinVisible?.not()
                            ?: false
                    ) ?: state.status
                )
                else -> state
            }

            // Has no effect on state.
            WalletEvents.CloseChangeListeners -> state
            // Back presses affect only Home; with any other status the same state is returned. The
            // back stack is trimmed inside walletActionPageState through its map.
            WalletEvents.BackRequested -> if (state.status is WalletStatus.Home) state.copy(
                status = state.status.copy(
                    walletActionPageState = state.status.walletActionPageState.map { walletActionPageState ->
                        if (walletActionPageState.backStack.isNotEmpty()) {
                            // Drops the last entry: a backStack of [A, B, C] becomes subList(0,
                            // 2), which is [A, B].
                            walletActionPageState.copy(backStack = 
                                walletActionPageState.backStack.subList(
                                    0,
                                    walletActionPageState.backStack.size - 1
                                )
                            )
                        } else {
                            // An already-empty back stack stays empty, so extra back presses never
                            // call subList with a negative end index.
                            walletActionPageState.copy(backStack = emptyList())
                        }
                    }
                )
            )
            else state

            is WalletEvents.LinkWalletFailed -> state.copy(
                status = (state.status as WalletStatus.LinkState)
                    .copy(
                        isLinking = false,
                        linkingFailure = event.reason
                    )
            )
            is WalletEvents.RegisterForWallet.OpenPageComplete -> reduceRegisterForWallet(state, event)
            is WalletEvents.RegisterForWallet.RegistrationFailed -> reduceRegisterForWallet(state, event)
            is WalletEvents.RegisterForWallet.RegistrationRequested -> reduceRegisterForWallet(state, event)
            is WalletEvents.RegisterForWallet.RegistrationSuccessful -> reduceRegisterForWallet(state, event)
            is WalletEvents.RegisterForWallet.OpenPage -> reduceRegisterForWallet(state, event)

            is WalletEvents.WalletOverlayStateChanged -> state
        }
    }

    /**
     * Handles the five RegisterForWallet subtypes routed here by reduce. Its own when has no else,
     * so each subtype of RegisterForWallet must be covered. RegistrationFailed and
     * RegistrationRequested cast with plain as, so they require status to already be a
     * RegistrationState. Only OpenPageComplete creates that state.
     */
    private fun reduceRegisterForWallet(
        state: WalletState,
        event: WalletEvents.RegisterForWallet
    ): WalletState {
        // OpenPage changes nothing. OpenPageComplete then replaces status with a new
        // RegistrationState that has empty ussdInputs and no failure. RegistrationRequested stores
        // event.inputs.value as ussdInputs while isRegistering is true.
        return when (event) {
            is WalletEvents.RegisterForWallet.OpenPage -> state
            is WalletEvents.RegisterForWallet.OpenPageComplete -> state.copy(
                status = WalletStatus.RegistrationState(
                    isRegistering = false,
                    inputs = event.inputs,
                    ussdInputs = emptyMap(),
                    activationMode = event.activationMode,
                    failure = null
                )
            )

            is WalletEvents.RegisterForWallet.RegistrationFailed -> state.copy(
                status = (state.status as WalletStatus.RegistrationState)
                    .copy(
                        isRegistering = false,
                        failure = event.failure
                    )
            )

            is WalletEvents.RegisterForWallet.RegistrationRequested -> state.copy(
                status = (state.status as WalletStatus.RegistrationState)
                    .copy(
                        isRegistering = true,
                        ussdInputs = event.inputs.value
                    )
            )

            is WalletEvents.RegisterForWallet.RegistrationSuccessful -> {
                // The same active-config lookup as in LinkWalletSucceeded. A null or unknown
                // activeConfigId yields no actions and an empty category tab.
                val actions =
                    state.configurations.firstOrNull { it.id == state.activeConfigId }?.actions
                        ?.toList().orEmpty()
                // Registration ends on Home in the same way linking does, using the registered
                // account's id and first child. The accounts set is not updated here.
                state.copy(
                    status = WalletStatus.Home(
                        accountId = event.walletAccount.id,
                        currentChildWalletAccount = event.walletAccount.children.values.firstOrNull()
                            .toOptional(),
                        walletActionPageState = Loaded(
                            WalletActionPageState(
                                currentCategoryTab = actions
                                    .filterIsInstance<WalletAction.Category>().firstOrNull().toOptional()
                            )
                        )
                    )
                )
            }
        }
    }
}
