/*
 * Maps each send-success event from the upstream flow to one analytics log command with an empty
 * parameter list, emitted in order.
 */
package sendsms.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendSucceededFlow constructor(private val upstream: Flow<SendSmsEvents>): Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect { e ->
      e as SendSmsEvents.SendSucceeded
      val event = LogEventCommand(EventInfo(
        "SMSSendSucceeded",
        "/SendSmsEvents",
        "USER",
        1,
        listOf("sms", "success"),
        listOf()
      ), logToFirebase = true, firebaseEventName = null)
      collector.emit(event)
    }
  }
}
