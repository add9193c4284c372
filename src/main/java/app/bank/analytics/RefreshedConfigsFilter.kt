/*
 * Lets only RefreshedConfigs events through from an untyped upstream flow and drops all other
 * values.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshedConfigsFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(RefreshedConfigsCollector(collector))
    }

    class RefreshedConfigsCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null and other types fail this check and are ignored rather than raising an error.
            if (value is BankEvents.RefreshedConfigs)
                collector.emit(value)
        }
    }
}
