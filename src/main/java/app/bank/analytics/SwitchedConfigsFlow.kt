/*
 * Turns SIM switcher events into one Unit signal each. On every switch, SwitchedConfigsCollector
 * also dispatches a config refresh through transform, using repositories taken from bankStore
 * during collection.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEffects
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchedConfigsFlow(
    private val upstream: SimSwitchedFlow,
    private val transform: (BankEvents) -> Unit,
    private val bankStore: BankEffects
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(SwitchedConfigsCollector(collector, transform, bankStore))
    }
}
