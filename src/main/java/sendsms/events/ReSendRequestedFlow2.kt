package sendsms.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReSendRequestedFlow2 constructor(private val upstream: Flow<SendSmsEvents>): Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    // Upstream must emit only ReSendRequested or the cast throws.
    upstream.collect { e ->
      e as SendSmsEvents.ReSendRequested
      // Uses the same name and eventData as SendRequestedFlow, so this event cannot tell a resend
      // from a first request.
      val event = LogEventCommand(EventInfo(
        name = "SMSSendRequested",
        appId = "/SendSmsEvents",
        userType = "USER",
        eventCodingVersion = 1,
        eventData = listOf("sms", "request"),
        params = listOf()
      ), true, null)
      collector.emit(event)
    }
  }
}
