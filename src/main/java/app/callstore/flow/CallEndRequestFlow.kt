package app.callstore.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a log analytic event for every call end request.
 *
 * Source emission conditions: [CallStoreEvents.Requests.CallEndRequested] emitted from [CallEndFilter]
 * Result emission conditions: [CallEndRequestFlow] will collect the source emissions and map each one to a [LogEventCommand]
 *
 * Side effects: None.
 */
internal class CallEndRequestFlow(private val upstream: CallEndFilter) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CallEndRequestCollector(downstream = collector))
    }

    private class CallEndRequestCollector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast assumes the upstream emits only CallEndRequested values; anything else,
            // including null, throws here and ends collection with an exception.
            val requested = value as CallStoreEvents.Requests.CallEndRequested
            // Every field is a constant, so each request yields an identical event and nothing
            // from the request is carried into it.
            val analyticEvent = EventInfo(
                "CallEndRequested",
                "/CallStoreEvents/Requests",
                "UNKNOWN",
                1,
                listOf(
                    "call",
                    "default-dialer",
                    "request"
                ),
                listOf(),
            )
            // Exactly one command is emitted per upstream value, in upstream order.
            downstream.emit(LogEventCommand(analyticEvent, true, null))
        }
    }
}
