/*
 * Dispatches a bank lock-change event carrying the inverse of the current lock value, so true is
 * sent as false.
 */
package app.ephone.ui

import app.bank.analytics.BankEventStore
import app.ephone.banking.core.state.BankEvents
import androidx.compose.runtime.State

suspend fun BankLockStateSync(
    events: BankEventStore,
    lockState: State<Boolean>
) {
    events.dispatch(
        BankEvents.BankLockStateChanged(
            !lockState.value
        )
    )
}
