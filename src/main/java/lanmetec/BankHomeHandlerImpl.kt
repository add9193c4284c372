/*
 * Turns each bank home intent into one event. Most go to the bank event store, while input answers
 * and cancellations go to the bank action store, which also receives the actions screen's input
 * events. Two methods first read state and may dispatch nothing: the config switch needs a current
 * SIM subscription, and the balance refresh needs a loaded child account on the Home status.
 */
package lanmetec

import app.ussd.UssdInputs
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.state.BankEvents
import app.ephone.banking.core.state.BankStatus
import app.ephone.banking.core.state.action.BankActionEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import bankaction.BankActionStore
import app.bank.analytics.BankEventStore
import optional.Empty
import optional.Loaded

class BankHomeHandlerImpl(
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    private val store: BankEventStore,
    private val actionStore: BankActionStore,
) : BankHomeHandler {

    override fun togglePinVisibility() {
        store.dispatch(BankEvents.LinkBank.TogglePinVisibility)
    }

    override fun onAccountNumberChanged(accountNumber: String) {
        store.dispatch(BankEvents.LinkBank.AccountNumberChanged(accountNumber))
    }

    override fun onPinChanged(pin: String) {
        store.dispatch(BankEvents.LinkBank.PinChanged(pin))
    }

    override fun requestLinkBank() {
        store.dispatch(BankEvents.LinkBankRequested)
    }

    override fun refreshConfigs() {
        store.dispatch(BankEvents.RefreshConfigsRequested)
    }

    /**
     * When there is no current subscription, getOrNull gives null and the change is dropped: no
     * event is sent and no failure is reported.
     */
    override fun onActiveConfigChanged(config: BankConfig) {
        val simSubscription = simSubscriptionSwitcherStore.getCurrentSubscription().getOrNull()
        if (simSubscription != null) {
            store.dispatch(BankEvents.ChangedActiveConfig(config, simSubscription))
        }
    }

    override fun onClosed() {
        store.dispatch(BankEvents.Closed)
    }

    override fun toggleContentVisibility() {
        store.dispatch(BankEvents.Home.ToggleContentVisibilityRequested)
    }

    override fun refreshChildAccountBalance() {
        // Reads the store's state at call time; if the status is not Home, the safe cast yields
        // null, which falls to the else branch just as Empty does, so nothing is dispatched.
        val currentChildAccount =
            (store.currentState.status as? BankStatus.Home)?.currentChildBankAccount
        when (currentChildAccount) {
            is Empty -> {}
            is Loaded -> {
                // Only a Loaded child account reaches here, and only its account number is sent
                // with the refresh request.
                val childAccount = currentChildAccount.value
                store.dispatch(BankEvents.Home.RefreshChildAccountBalanceRequested(accountNumber = childAccount.accountNumber))
            }

            else -> {}
        }
    }

    override fun showUnlinkAccountDialog() {
        store.dispatch(BankEvents.Home.ShowUnlinkAccountDialog)
    }

    override fun hideUnlinkAccountDialog() {
        store.dispatch(BankEvents.Home.HideUnlinkAccountDialog)
    }

    override fun requestUnlinkAccount() {
        store.dispatch(BankEvents.Home.UnlinkAccountRequested)
    }

    override fun showChangePinDialog() {
        store.dispatch(BankEvents.Home.ShowChangePinDialog)
    }

    override fun hideChangePinDialog() {
        store.dispatch(BankEvents.Home.HideChangePinDialog)
    }

    /**
     * Both PINs are forwarded exactly as given; no format or equality check happens in this
     * method.
     */
    override fun requestChangePin(
        currentPin: String,
        newPin: String,
        changeForAllAccounts: Boolean
    ) {
        store.dispatch(
            BankEvents.Home.ChangePinRequested(
                currentPin = currentPin,
                newPin = newPin,
                onlyEPhone = changeForAllAccounts
            )
        )
    }

    override fun dismissBalanceFailure() {
        store.dispatch(BankEvents.Home.DismissBalanceFailure)
    }

    /**
     * A null map becomes an empty one, so the action store always gets an InputSubmitted event,
     * even when there are no fields.
     */
    override fun submitInput(input: Map<String, String>?) {
        actionStore.dispatch(
            BankActionEvents.InputSubmitted(
                inputs = UssdInputs(input.orEmpty())
            )
        )
    }

    /**
     * Sent to the action store, like submitInput, not to the bank event store that handles the
     * home dialogs.
     */
    override fun cancelInput() {
        actionStore.dispatch(BankActionEvents.InputCancelled)
    }
}
