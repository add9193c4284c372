/*
 * Maps each interceptor registration event from RegisterInterceptorFilter to one analytics
 * LogEventCommand sent to Firebase. Of these mappers it is the only one that attaches a parameter,
 * the registered interceptor's id, encoded with the default Json instance. Each collect call
 * re-collects the upstream and emits one command per event.
 */
package sms.receive.interceptor

import app.analytics.event.EventInfo
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.defaultsms.store.receiveSms.SmsReceiveEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class RegisterInterceptorFlow(private val upstream: RegisterInterceptorFilter) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event ->
            event as SmsReceiveEvents.RegisterInterceptor
            // Apart from the id parameter, the event fields match those of the sibling mappers, so
            // log entries differ only by name and id.
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "RegisterInterceptor",
                        "/ReceiveSms",
                        "UNKNOWN",
                        1,
                        emptyList(),
                        // the interceptor id is logged JSON-encoded
                        listOf(EventParam("id", Json.encodeToJsonElement(event.interceptor.id)))
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
