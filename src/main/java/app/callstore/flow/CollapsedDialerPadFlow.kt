package app.callstore.flow

import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

class CollapsedDialerPadFlow(source: DialerPadCollapsedFilterFlow): Flow<LogEventCommand> {
    val source: Flow<Any?> = source

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect wraps the downstream collector in a fresh instance, so collections share no
        // state.
        source.collect(CollapsedDialerPadCollector(collector))
    }

    // Turns every collapsed dialer pad event into a log command for the "call" and "default-dialer" tags
    private class CollapsedDialerPadCollector(
        private val collector: FlowCollector<LogEventCommand>
    ): FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any value that is not a DialerPad.Collapsed throws ClassCastException here, so the
            // source must emit only those events.
            value as CallStoreEvents.DialerPad.Collapsed
            val event = LogEventCommand(
                EventInfo(
                    "Collapsed",
                    "/CallStoreEvents/TelsaRio",
                    "UNKNOWN",
                    1,
                    listOf("call", "default-dialer"),
                    emptyList()
                ),
                true,
                null
            )
            // Every collapsed event yields one command; the event's own fields are never read.
            collector.emit(event)
        }
    }
}
