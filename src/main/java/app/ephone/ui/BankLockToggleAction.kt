/*
 * Dispatches a lock state change carrying the negation of the current lock value, so true becomes
 * false and false becomes true.
 */
package app.ephone.ui

import app.ephone.banking.core.state.BankEvents
import app.bank.analytics.BankEventStore
import androidx.compose.runtime.State

class BankLockToggleAction(
    private val eventBus: BankEventStore,
    private val lockState: State<Boolean>
) {
    suspend operator fun invoke() {
        eventBus.dispatch(BankEvents.BankLockStateChanged(!lockState.value))
    }
}
