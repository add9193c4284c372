/*
 * Maps each value of a BluetoothEnabledFilterFlow to one analytics LogEventCommand: collecting it
 * collects the upstream through a private collector, which casts each value and emits a constant
 * event downstream.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BluetoothEnabledMapFlow(
    private val upstream: BluetoothEnabledFilterFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect call starts a new upstream collection, wrapped around this call's
        // downstream collector.
        upstream.collect(BluetoothEnabledMapCollector(collector))
    }

    private class BluetoothEnabledMapCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Any other type throws ClassCastException and ends the collection; only the type is
            // checked, so every emitted event is identical.
            value as CallStoreEvents.Requests.Bluetooth.BluetoothEnabled
            val event = LogEventCommand(
                EventInfo(
                    "BluetoothEnabled",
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
