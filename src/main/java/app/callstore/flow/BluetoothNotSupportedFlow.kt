/*
 * Passes on only Bluetooth not-supported requests from upstream, unchanged, and drops every other
 * value; each collect starts a new upstream collection.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BluetoothNotSupportedFlow(
    @JvmField val upstream: Flow<@JvmSuppressWildcards Any>
) : Flow<@JvmSuppressWildcards Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // With no else branch, other values are skipped silently.
        upstream.collect { value ->
            when (value) {
                is CallStoreEvents.Requests.Bluetooth.NotSupported ->
                    collector.emit(value)
            }
        }
    }
}
