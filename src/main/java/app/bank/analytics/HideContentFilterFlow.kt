/*
 * Narrows an untyped flow to only HideContentRequested events, forwarding matches unchanged
 * through HideContentCollector and silently dropping every other value.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideContentFilterFlow(
    private val source: Flow<Any?>,
) : Flow<BankEvents.Home.HideContentRequested> {

    override suspend fun collect(collector: FlowCollector<BankEvents.Home.HideContentRequested>) {
        source.collect(HideContentCollector(collector))
    }

    private class HideContentCollector(
        private val collector: FlowCollector<BankEvents.Home.HideContentRequested>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The is check also rejects null, so null source values never reach the downstream
            // collector.
            if (value is BankEvents.Home.HideContentRequested) {
                collector.emit(value)
            }
        }
    }
}
