/*
 * Passes on only ChangedActiveConfig events from an untyped upstream flow and silently drops every
 * other value.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangedActiveConfigFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ChangedActiveConfigCollector(collector))
    }

    class ChangedActiveConfigCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The is check is false for null, so null and unrelated values are dropped without an
            // error.
            if (value is BankEvents.ChangedActiveConfig)
                collector.emit(value)
        }
    }
}
