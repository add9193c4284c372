/*
 * Sends UnlinkAccountFailed with BankError.Cancelled to the callback on every call, reporting a
 * cancelled unlink.
 */
package app.ephone.banking.core.state

import app.bank.ussd.BankError

class UnlinkFailureNotifier(
    private val callback: (event: BankEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(BankEvents.Home.UnlinkAccountFailed(BankError.Cancelled))
    }
}
