package app.ephone.ui

import app.ephone.banking.core.state.BankEvents
import app.bank.analytics.BankEventStore
import o1.r3_2

class BankLockToggleAction(
    private val eventBus: BankEventStore,
    private val lockState: r3_2<Boolean>
) {
    suspend operator fun invoke() {
        // Sends the inverse of the current lock value, not a passed-in one.
        eventBus.dispatch(BankEvents.BankLockStateChanged(!lockState.value))
    }
}
