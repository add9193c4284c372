/*
 * Turns each item from the wrapped audio-route request source into one fixed analytics log
 * command. collect wraps the downstream collector in AudioRouteRequestCollector and hands it to
 * the source, so each upstream emission becomes one LogEventCommand.
 */
package app.callstore.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BluetoothAudioRouteFlow(val source: AudioRouteRequestFilterFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The Any? type argument lets the collector accept whatever the source emits; the real
        // type is enforced only by the cast in emit.
        val realCollector = AudioRouteRequestCollector<Any?>(collector)
        source.collect(realCollector)
    }

    class AudioRouteRequestCollector<T>(
        val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Only the event type is checked; the event itself is not attached to the log command.
            value as CallStoreEvents.Requests.Bluetooth.NewAudioRouteRequested
            // Every argument is a constant, so all emissions produce equal commands.
            val payload = LogEventCommand(
                EventInfo(
                    "NewAudioRouteRequested",
                    "/CallStoreEvents/Requests/Bluetooth",
                    "UNKNOWN",
                    1,
                    listOf(
                        "call",
                        "default-dialer",
                        "request"
                    ),
                    emptyList()
                ),
                true,
                null
            )
            downstream.emit(payload)
        }
    }
}
