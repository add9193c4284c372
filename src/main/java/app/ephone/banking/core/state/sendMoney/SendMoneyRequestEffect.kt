/*
 * Makes one send-money attempt from a child account and reports the outcome only through the emit
 * callback. A missing PIN stops the attempt early with a Cancelled failure. Otherwise the bank
 * service's Result selects either a success event or a failure event.
 */
package app.ephone.banking.core.state.sendMoney

import app.bank.ussd.BankError
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import result.Result
import sendmoney.flow.BankSendMoneyState

internal class SendMoneyRequestEffect(
    private val account: BankAccount,
    private val emit: (BankSendMoneyEvents) -> Unit,
    private val deps: SendMoneyEventHandler,
    private val config: BankSendMoneyConfig,
    private val childAccount: ChildBankAccount,
    private val amount: Float,
    private val note: String,
    private val reference: String,
    private val contactHolder: BankSendMoneyState,
) {
    suspend fun send() {
        // Without a stored PIN the service is never called, and the caller sees a Cancelled
        // failure instead.
        val pin = account.pin ?: run {
            emit(
                BankSendMoneyEvents.SendFailed(
                    cause = BankError.Cancelled
                )
            )
            return
        }
        // The amount is sent as the Float's string (12.5f becomes "12.5"), and the SIM prompt is
        // read from the switcher store at call time. On success the event's reference is the
        // service's returned value, and a missing recipient becomes "Unknown".
        when (
            val result = deps.bankService.sendMoneyFromChild(
                config = config,
                account = childAccount,
                pin = pin,
                amount = amount.toString(),
                note = note,
                reference = reference,
                simSelectionPrompt = deps.simSubscriptionSwitcherStore.selected(),
            )
        ) {
            is Result.Success -> emit(
                BankSendMoneyEvents.SendSuccessful(
                    amount = amount,
                    account = childAccount,
                    config = config,
                    note = note,
                    recipientName = contactHolder.recipient?.get()?.fullName ?: "Unknown",
                    reference = result.value,
                )
            )
            is Result.Failure -> {
                // The service's error value is forwarded unchanged as the event cause.
                emit(
                    BankSendMoneyEvents.SendFailed(cause = result.value)
                )
            }
        }
    }
}
