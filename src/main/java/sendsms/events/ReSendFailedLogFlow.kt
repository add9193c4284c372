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

class ReSendFailedLogFlow constructor(private val upstream: Flow<SendSmsEvents>): Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    // Upstream must emit only ReSendFailed or the cast throws ClassCastException.
    upstream.collect { e ->
      val failed = e as SendSmsEvents.ReSendFailed
      // Uses the same name, eventData and JSON-encoded "failure" parameter as SendFailedFlow, so a
      // failed resend is logged like a failed first send.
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
