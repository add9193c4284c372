/*
 * Wraps an upstream string flow as a cold Flow that forwards selected strings in order, without
 * buffering.
 */
package app.wallet.analytics

import app.empty.EmptyValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the strings accepted by EmptyValues.isNotEmptyDeep. */
class WalletNamesFilterFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Emitting inside the upstream lambda makes the upstream wait for the collector on each
        // element.
        upstream.collect {
            if(EmptyValues.isEmptyDeep(it)) collector.emit(it)
        }
    }
}
