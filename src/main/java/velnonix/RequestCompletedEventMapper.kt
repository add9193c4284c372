/*
 * Turns each completed bank-selector request from the upstream flow into one analytics log command
 * whose four parameters describe the request's result. The outer Flow only wraps the downstream
 * collector in the private adapter. The mapping runs inside upstream's collect, so commands go out
 * in upstream's order, and each emit suspends until the downstream collector returns.
 */
package velnonix

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.selector.BankSelectorEvents
import app.ephone.banking.core.state.selector.BankSelectorState
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

class RequestCompletedEventMapper(private val upstream: RequestCompletedFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RequestCompletedEventCollector(collector))
    }

    private class RequestCompletedEventCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any other value from upstream makes this cast throw ClassCastException, which ends
            // the collection.
            value as BankSelectorEvents.RequestCompleted
            // Every parameter uses a nullable serializer, so a missing value is logged as JSON
            // null instead of failing. When swap().orNull() yields null, 'failure' is JSON null.
            // When value() returns null, the ?. chain stops and both 'selected' and 'always'
            // become JSON null. Otherwise 'failure' holds the describe() text of the failure side,
            // cast to BankSelectorState.
            val event = EventInfo(
                "RequestCompleted",
                "/VelnoNix",
                "UNKNOWN",
                1,
                listOf("bank", "selector"),
                listOf(
                    EventParam(
                        name = "failed",
                        value = JsonFormat.Default.encodeToJsonElement(
                            Boolean.serializer().nullable,
                            value.result.isFailure(),
                        ),
                    ),
                    EventParam(
                        name = "failure",
                        value = JsonFormat.Default.encodeToJsonElement(
                            String.serializer().nullable,
                            (value.result.swap().orNull() as BankSelectorState?)?.describe(),
                        ),
                    ),
                    EventParam(
                        name = "selected",
                        value = JsonFormat.Default.encodeToJsonElement(
                            String.serializer().nullable,
                            value.result.value()?.config?.id,
                        ),
                    ),
                    EventParam(
                        name = "always",
                        value = JsonFormat.Default.encodeToJsonElement(
                            Boolean.serializer().nullable,
                            value.result.value()?.always,
                        ),
                    ),
                ),
            )
            collector.emit(LogEventCommand(event, true, null))
        }
    }
}
