/*
 * Turns each ToDialing call status change from the upstream flow into an analytics LogEventCommand
 * and emits it downstream. Only constants go into the command, so every ToDialing value gives the
 * same command. Each call to collect runs one upstream collection through the inner collector.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each ToDialing call status change into an analytics log command.
 */
class ToDialingEventFlow(
    private val upstream: ToDialingFlow,

): kotlinx.coroutines.flow.Flow<analytics2.LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ToDialingEventCollector(collector))
    }

    private class ToDialingEventCollector(
        private val collector: FlowCollector<LogEventCommand>,

        ): kotlinx.coroutines.flow.FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {

            // The upstream must emit only CallStatusChanged.ToDialing values, because any other
            // value makes this cast throw and ends the collection.
            value as CallStoreEvents.CallStatusChanged.ToDialing

            // The name and path strings match where ToDialing sits in the
            // CallStoreEvents.CallStatusChanged hierarchy.
            val eventInfo = app.analytics.event.EventInfo(
                "ToDialing",
                "/CallStoreEvents/CallStatusChanged",
                "UNKNOWN",
                1,
                listOf("call", "default-dialer"),
                emptyList()
            )
            val command = analytics2.LogEventCommand(
                eventInfo,
                true,
                null
            )

            collector.emit(command)
        }

    }
}
