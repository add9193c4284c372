package sendsms.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReSendRequestedLogFlow constructor(private val upstream: Flow<SendSmsEvents>): Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    // Upstream must emit only ReSendRequested or the cast throws.
    upstream.collect { e ->
      e as SendSmsEvents.ReSendRequested
      // Uses the same name and eventData as SendRequestedFlow, so this event cannot tell a resend
      // from a first request.
      val event = LogEventCommand(EventInfo(
        "SMSSendRequested",
        "/SendSmsEvents",
        "USER",
        1,
        listOf("sms", "request"),
        listOf()
      ), logToFirebase = true, firebaseEventName = null)
      collector.emit(event)
    }
  }
}
