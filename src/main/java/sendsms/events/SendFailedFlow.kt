/*
 * Turns each send-failure event from the upstream flow into one analytics log command and emits it
 * in the same order; work starts only when a collector collects.
 */
package sendsms.events

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SendFailedFlow constructor(private val upstream: Flow<SendSmsEvents>): Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect { e ->
      val failed = e as SendSmsEvents.SendFailed
      val event = LogEventCommand(EventInfo(
        "SMSSendFailed",
        "/SendSmsEvents",
        "USER",
        1,
        listOf("sms", "failure"),
        listOf(EventParam("failure", Json.encodeToJsonElement(failed.failure.failureName)))
      ), logToFirebase = true, firebaseEventName = null)
      collector.emit(event)
    }
  }
}
