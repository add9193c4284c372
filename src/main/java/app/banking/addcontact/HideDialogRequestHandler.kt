/*
 * Wraps the dialog-hide request as a no-argument function that dispatches HideDialogRequested to
 * the send-money store, the same event HideDialogAction sends.
 */
package app.banking.addcontact

import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents.AddBankAccountToContactEvents.HideDialogRequested
import sendmoney.flow.BankSendMoneyStore

class HideDialogRequestHandler(
    private val eventSink: BankSendMoneyStore,
) : () -> Unit {
    override fun invoke() {
        eventSink.dispatch(HideDialogRequested)
    }
}
