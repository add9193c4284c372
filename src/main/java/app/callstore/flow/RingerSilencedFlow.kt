/*
 * Turns ringer-silenced store events into analytics logging commands. Collecting it runs the
 * upstream through a collector that maps each value to one LogEventCommand and emits it
 * downstream.
 */
package app.callstore.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RingerSilencedFlow(private val upstream: Flow<Any>) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RingerSilencedCollector(collector))
    }

    class RingerSilencedCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // Every upstream value must be a RingerSilenced event; any other type makes this cast
            // throw ClassCastException, which ends collection.
            value as CallStoreEvents.RingerSilenced
            // All arguments are constants, so every emitted command is identical whatever the
            // event holds.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "RingerSilenced",
                        "/CallStoreEvents",
                        "UNKNOWN",
                        1,
                        listOf("call", "default-dialer"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
