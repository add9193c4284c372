package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream value into exactly one fixed "Selected" log command.
 */
class SelectedEventFlow(private val upstream: SmsSelectedFilterFlow) : Flow<LogEventCommand> {
  override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
    upstream.collect { value ->
      value as SmsEvents.ThreadEvents.SelectionEvents.Selected

      // No field of the event goes into the payload, so every emission is identical.
      collector.emit(
        LogEventCommand(
          EventInfo(
            "Selected",
            "/SmsEvents/ThreadEvents/SelectionEvents",
            "UNKNOWN",
            1,
            listOf(
              "sms",
              "sms-thread",
              "selection"
            ),
            emptyList()
          ),
          logToFirebase = true,
          firebaseEventName = null
        )
      )
    }
  }
}
