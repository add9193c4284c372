package app.ephone.banking.core.state

import app.bank.ussd.BankError

/**
 * Reports the content reveal as failed when the session stays locked, with the cancel reason.
 */
class ShowContentCancelled(
    private val callback: (event: BankEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(BankEvents.Home.ShowContentFailed(BankError.Cancelled.describe()))
    }
}
