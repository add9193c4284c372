/*
 * Forwards each send money intent as a single event to the send money store. It reads no state and
 * does no checks of its own, so the values reach the store exactly as the screen gives them.
 */
package lanmetec

import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import app.ephone.navigation.state.NavigationStore
import sendmoney.flow.BankSendMoneyStore

class SendMoneyHandlerImpl(
    navigationStore: NavigationStore,
    private val bankSendMoneyStore: BankSendMoneyStore
) :
    SendMoneyHandler {

    override fun onAccountNumberChanged(accountNumber: String) {
        bankSendMoneyStore.dispatch(BankSendMoneyEvents.AccountNumberChanged(accountNumber))
    }


    override fun onRecipientAccountOwnerChanged(isOwner: Boolean) {
        bankSendMoneyStore.dispatch(BankSendMoneyEvents.RecipientAccountOwnerRequested(isOwner))
    }

    override fun onAmountChanged(amount: String) {
        bankSendMoneyStore.dispatch(BankSendMoneyEvents.AmountChanged(amount))
    }

    override fun onReasonChanged(reason: String) {
        bankSendMoneyStore.dispatch(BankSendMoneyEvents.ReasonChanged(reason))
    }

    /**
     * SendRequested carries no data, so the send uses whatever account, amount, reason and bank
     * the store already holds from the earlier change events.
     */
    override fun sendMoney() {
        bankSendMoneyStore.dispatch(BankSendMoneyEvents.SendRequested)
    }

    override fun selectPreferredBank(config: BankSendMoneyConfig) {
        bankSendMoneyStore.dispatch(BankSendMoneyEvents.PreferredBankSelected(config))
    }

    /**
     * Unlike goBack in the other handlers, this does not pop the navigation store; it sends
     * BackRequested to the send money store.
     */
    override fun goBack() {
        bankSendMoneyStore.dispatch(BankSendMoneyEvents.BackRequested)
    }


}
