/*
 * Maps each upstream value, which must be a SearchEvents.QueryChanged, to a LogEventCommand for
 * Firebase. The command has the sms and search tags and carries the query as its "query"
 * parameter. collect wraps the downstream in a Collector, so mapping runs only during collection,
 * once per emission.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class QueryChangedFlow(
    val upstream: Flow<Any?>
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        upstream.collect(Collector(collector))
    }

    class Collector<T>(
        val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A value of any other type throws ClassCastException here, and that ends collection
            // unless the caller of collect catches it.
            val event = value as SmsMessageEvents.SearchEvents.QueryChanged

            val command = LogEventCommand(
                EventInfo(
                    "QueryChanged",
                    "/SmsMessageEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "search"),
                    listOf(
                        // the query is stored JSON-encoded
                        EventParam("query", Json.encodeToJsonElement(event.query))
                    )
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
            // The emit call suspends until the downstream has handled the command, so the
            // upstream's next emission waits too.
            downstream.emit(command)
        }
    }
}
