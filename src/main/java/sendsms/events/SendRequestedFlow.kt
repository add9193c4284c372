/*
 * Maps each send-request event from the upstream flow to one analytics log command with an empty
 * parameter list, emitted in order.
 */
package sendsms.events

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendRequestedFlow constructor(private val upstream: Flow<SendSmsEvents>): Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect { e ->
      e as SendSmsEvents.SendRequested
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
