package app.ephone.banking.core.state

import app.bank.ussd.BankError

/**
 * A plain no-argument function object, so it fits anywhere a () -> Unit callback is expected.
 */
object ChangePinFailureNotifier : () -> Unit {
    override fun invoke() {
        // The failure event is built but not dispatched anywhere.
        BankEvents.Home.ChangePinFailed(BankError.Cancelled)
    }
}
