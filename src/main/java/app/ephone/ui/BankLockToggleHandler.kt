/*
 * Switch callback that launches the lock toggle action on the given scope, with the dispatched
 * value derived from lockState.
 */
package app.ephone.ui

import app.bank.analytics.BankEventStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.State

class BankLockToggleHandler(
    private val scope: CoroutineScope,
    private val eventBus: BankEventStore,
    private val lockState: State<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Each change builds a fresh action, which reads lockState when it runs.
        scope.launch {
            BankLockToggleAction(eventBus, lockState)()
        }
    }
}
