/*
 * Turns each Close event from the upstream filter flow into an analytics LogEventCommand and emits
 * it downstream. The command is built only from constants, so every Close gives an identical
 * command whatever the event holds. Each call to collect starts one upstream collection through
 * the inner collector.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each Close event into an analytics log command.
 */
class CloseEventFlow(
    private val upstream: CloseEventFilterFlow,

) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CloseEventCollector(collector))
    }

    private class CloseEventCollector(
        private val collector: FlowCollector<LogEventCommand>,

        ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {

            // Any value that is not a CallStoreEvents.Close makes this cast throw, which ends the
            // collection.
            value as CallStoreEvents.Close

            // The name and path strings match where Close sits in CallStoreEvents.
            val eventInfo = EventInfo(
                "Close",
                "/CallStoreEvents",
                "UNKNOWN",
                1,
                listOf("call", "default-dialer"),
                emptyList()
            )
            val command = LogEventCommand(
                eventInfo,
                true,
                null
            )
            collector.emit(command)
        }

    }
}
