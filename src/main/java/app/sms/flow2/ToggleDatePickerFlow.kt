/*
 * Filters an untyped upstream event flow down to date-picker visibility toggle events, forwarding
 * each match unchanged and in order. Collecting it collects the upstream through the filtering
 * collector, so the upstream stays cold until then.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ToggleDatePickerFlow(
  private val upstream: Flow<Any?>,
) : Flow<Any?> {
  // Passes on only ToggleDatePickerDialogVisibility events
  class ToggleDatePickerCollector(
    private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // Null and every other event type fail this check and are discarded without error.
      if (value is SmsMessageEvents.ScheduleEvents.ToggleDatePickerDialogVisibility) {
        collector.emit(value)
      }
    }
  }

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(
      ToggleDatePickerCollector(
        collector
      )
    )
  }
}
