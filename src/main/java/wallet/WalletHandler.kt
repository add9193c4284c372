/*
 * Forwards wallet screen callbacks to the wallet settings store, while USSD input answers go to
 * the wallet action store. Three methods read state first. Back depends on the status and the
 * action page back stack. Changing the active config needs a current SIM subscription. Refreshing
 * the child balance needs Home status.
 */
package wallet

import app.ussd.UssdInputs
import optional.maybeFold
import walletaction.WalletActionStore
import app.wallet.analytics.WalletSettingsStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.state.WalletEvents
import app.ephone.wallet.core.state.WalletStatus
import app.ephone.wallet.core.state.action.WalletActionEvents

class WalletHandler(
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    private val store: WalletSettingsStore,
    private val actionStore: WalletActionStore,
) : WalletActions {
    /**
     * Outside Home status, back closes the wallet entirely.
     */
    override fun onBackPressed() {
        val walletState = store.currentState.status as? WalletStatus.Home
            ?: run {
                store.dispatch(WalletEvents.Closed)
                return
            }

        // Close the wallet when the action page has nothing to go back to
        val isOnHome = walletState.walletActionPageState.maybeFold(
            value = { _state ->
                _state.backStack.isEmpty()
            },
            default = { true },
        )

        // isOnHome is true when there is no action page state, or when its back stack is empty.
        // With one page on the stack, back is sent as BackRequested instead.
        if (isOnHome) {
            store.dispatch(WalletEvents.Closed)
        } else {
            store.dispatch(WalletEvents.BackRequested)
        }
    }

    override fun onHideChangePinDialog() {
        store.dispatch(WalletEvents.Home.HideChangePinDialog)
    }

    override fun onShowChangePinDialog() {
        store.dispatch(WalletEvents.Home.ShowChangePinDialog)
    }

    override fun onChangePinRequested(currentPin: String, newPin: String, isChildAccount: Boolean) {
        store.dispatch(WalletEvents.Home.ChangePinRequested(currentPin, newPin, isChildAccount))
    }

    /**
     * Always opens the register page with activationMode false.
     */
    override fun onRegisterPageOpened(config: WalletConfig) {
        store.dispatch(WalletEvents.RegisterForWallet.OpenPage(activationMode = false))
    }

    override fun onRegistrationRequested(
        fields: Map<String, String>?,
        otpSentAgain: Boolean,
    ) {
        // Null fields become an empty UssdInputs. otpSentAgain is passed through unchanged.
        store.dispatch(
            WalletEvents.RegisterForWallet.RegistrationRequested(UssdInputs(fields.orEmpty()), otpSentAgain),
        )
    }

    override fun onUnlinkRequested() {
        store.dispatch(WalletEvents.Home.UnlinkAccountRequested)
    }

    override fun onShowUnlinkDialog() {
        store.dispatch(WalletEvents.Home.ShowUnlinkAccountDialog)
    }

    override fun onHideUnlinkDialog() {
        store.dispatch(WalletEvents.Home.HideUnlinkAccountDialog)
    }

    /**
     * Does nothing without a current SIM subscription. Otherwise the subscription is sent together
     * with the new config.
     */
    override fun onActiveConfigChanged(config: WalletConfig) {
        val simSubscription = simSubscriptionSwitcherStore.currentSubscription.valueOrNull()
            ?: return
        store.dispatch(WalletEvents.ChangedActiveConfig(config, simSubscription))
    }

    override fun onRefreshConfigs() {
        store.dispatch(WalletEvents.RefreshConfigsRequested)
    }

    override fun onToggleContentVisibility() {
        store.dispatch(WalletEvents.Home.ToggleContentVisibilityRequested)
    }

    override fun onAccountNumberChanged(accountNumber: String) {
        store.dispatch(WalletEvents.LinkWallet.AccountNumberChanged(accountNumber))
    }

    override fun onPinChanged(pin: String) {
        store.dispatch(WalletEvents.LinkWallet.PinChanged(pin))
    }

    override fun onLinkWalletRequested() {
        store.dispatch(WalletEvents.LinkWalletRequested)
    }

    /**
     * Input answers go to the action store, using the same events as WalletActionHandler.
     */
    override fun onInputSubmitted(input: Map<String, String>?) {
        actionStore.dispatch(WalletActionEvents.InputSubmitted(UssdInputs(input.orEmpty())))
    }

    override fun onInputCancelled() {
        actionStore.dispatch(WalletActionEvents.InputCancelled)
    }

    override fun onTogglePinVisibility() {
        store.dispatch(WalletEvents.LinkWallet.TogglePinVisibility)
    }

    /**
     * Does nothing unless the status is Home.
     */
    override fun onRefreshChildAccountBalance() {
        val walletState = store.currentState.status as? WalletStatus.Home
            ?: return

        // Dispatches only when a current child account is present, using that account's phone
        // number.
        walletState.currentChildWalletAccount.doWhen {
            store.dispatch(WalletEvents.Home.RefreshChildAccountBalanceRequested(it.phoneNumber))
        }
    }
}
