/*
 * Filters an upstream flow down to WalletEvents.Opened events and exposes them as a nullable-typed
 * flow. Each collect call wraps the downstream collector in a collector that forwards matching
 * values in order. All other values are dropped.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OpenedEventFlow(private val upstream: Flow<Any>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            OpenedEventCollector(
                collector
            )
        )
    }

    private class OpenedEventCollector<T>(private val collector: FlowCollector<Any?>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Null and other event types fail the is check, so nothing is emitted for them.
            if (value is WalletEvents.Opened) collector.emit(value)
        }
    }
}
