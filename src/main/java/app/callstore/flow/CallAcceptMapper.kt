/*
 * Turns each accept-call request from an untyped upstream flow into one log-event command, giving
 * one output per upstream value in the same order. Each call to collect collects the upstream
 * again and wraps the downstream collector in the nested collector, which does the mapping.
 */
package app.callstore.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallAcceptMapper(
    private val upstream: Flow<Any?>,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream
            .collect(
                collector =
                    CallAcceptCollector(collector = collector),
            )
    }

    class CallAcceptCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Precondition: the upstream must emit only accept-call requests, because this cast
            // throws ClassCastException on any other value, null included, and that ends the whole
            // collection.
            value as CallStoreEvents.Requests.CallAcceptRequested
            collector.emit(
                value =
                    LogEventCommand(
                        EventInfo(
                                "CallAcceptRequested",
                                "/CallStoreEvents/Requests",
                                "UNKNOWN",
                                1,
                                listOf(
                                        "call",
                                        "default-dialer",
                                        "request",
                                    ),
                                emptyList(),
                            ),
                        true,
                        null,
                    ),
            )
        }
    }
}
