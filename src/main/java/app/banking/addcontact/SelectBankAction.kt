/*
 * Callable for one bank option: reports it to the store as BankSelected, then hides the dialog.
 */
package app.banking.addcontact

import androidx.compose.runtime.MutableState
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents.AddBankAccountToContactEvents.BankSelected
import sendmoney.flow.BankSendMoneyStore

class SelectBankAction(
    val eventHandler: BankSendMoneyStore,
    val bankConfig: BankConfig,
    val showDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Every invocation dispatches anew, so repeated taps send repeated events.
        eventHandler.dispatch(BankSelected(bankConfig))
        showDialogState.value = false
    }
}
