package app.ephone.ui

import app.bank.analytics.BankEventStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o1.r3_2

class BankLockToggleHandler(
    private val scope: CoroutineScope,
    private val eventBus: BankEventStore,
    private val lockState: r3_2<Boolean>
) : (Boolean) -> Unit {
    /**
     * The checked argument is unused; the new value comes from inverting lockState.
     */
    override fun invoke(checked: Boolean) {
        scope.launch {
            BankLockToggleAction(eventBus, lockState)()
        }
    }
}
