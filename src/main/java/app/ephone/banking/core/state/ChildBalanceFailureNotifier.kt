/*
 * Reports a cancelled child-balance refresh through the callback; the stored home event must be a
 * RefreshChildAccountBalanceRequested, or the cast throws a ClassCastException.
 */
package app.ephone.banking.core.state

import app.bank.ussd.BankError

class ChildBalanceFailureNotifier(
    private val callback: (event: BankEvents) -> Unit,
    private val home: BankEvents.Home,
) : () -> Unit {
    override fun invoke() {
        callback(
            BankEvents.Home.RefreshChildAccountBalanceFailed(
                accountNumber = (home as BankEvents.Home.RefreshChildAccountBalanceRequested).accountNumber,
                failure = BankError.Cancelled,
            ),
        )
    }
}
