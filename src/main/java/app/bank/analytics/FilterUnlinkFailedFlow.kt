/*
 * Forwards from the upstream only the values that are BankEvents.Home.UnlinkAccountFailed and
 * drops all others.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterUnlinkFailedFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilterUnlinkFailedCollector(collector))
    }

    private class FilterUnlinkFailedCollector(
        private val downstream: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The is check is false for null and for other event types, so neither reaches the
            // downstream collector.
            if (value is BankEvents.Home.UnlinkAccountFailed) downstream.emit(value)
        }
    }
}
