/*
 * A no-argument callback that asks the send-money store to hide the dialog by dispatching
 * HideDialogRequested each time it is called.
 */
package app.banking.addcontact

import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents.AddBankAccountToContactEvents.HideDialogRequested
import sendmoney.flow.BankSendMoneyStore

class HideDialogAction(
    private val eventSink: BankSendMoneyStore
) : () -> Unit {
    override fun invoke() {
        eventSink.dispatch(HideDialogRequested)
    }
}
