/*
 * Filters an untyped upstream event flow down to schedule SetTempTime events, forwarding each
 * match unchanged and dropping everything else. Collecting it collects the upstream through the
 * filtering collector.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetTempTimeFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
  // Passes on only SetTempTime events
  class SetTempTimeCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      // Null and every other event type fail this check and are discarded without error.
      if (value is SmsMessageEvents.ScheduleEvents.SetTempTime) {
        collector.emit(value)
      }
    }
  }

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(
      SetTempTimeCollector(
        collector
      )
    )
  }
}
