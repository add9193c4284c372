/*
 * Each call to send emits one SendFailed event with a Cancelled error and does nothing else.
 */
package app.ephone.banking.core.state.sendMoney

import app.bank.ussd.BankError

internal class SendFailedEffect(
    private val emit: (BankSendMoneyEvents) -> Unit,
) {
    suspend fun send() {
        emit(
            BankSendMoneyEvents.SendFailed(
                failure = BankError.Cancelled
            )
        )
    }
}
