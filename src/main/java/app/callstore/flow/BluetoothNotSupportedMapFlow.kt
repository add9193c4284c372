/*
 * Every value collected from a BluetoothNotSupportedFlow is cast to
 * CallStoreEvents.Requests.Bluetooth.NotSupported and becomes one LogEventCommand built from
 * literals only, emitted to the downstream collector.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BluetoothNotSupportedMapFlow(
    private val upstream: BluetoothNotSupportedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Downstream emits run inside the upstream's collection, so a suspended or failing
        // downstream emit suspends or fails the upstream as well.
        upstream.collect(BluetoothNotSupportedMapCollector(collector))
    }

    private class BluetoothNotSupportedMapCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The cast fails with ClassCastException on any other value; no field of the request
            // reaches the event.
            value as CallStoreEvents.Requests.Bluetooth.NotSupported
            val event = LogEventCommand(
                EventInfo(
                    "NotSupported",
                    "/CallStoreEvents/Requests/Bluetooth",
                    "UNKNOWN",
                    1,
                    listOf("call", "default-dialer", "request"),
                    emptyList()
                ),
                true,
                null
            )
            collector.emit(event)
        }
    }
}
