package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only thread delete successes.
class DeleteSucceededFilterFlow(private val upstream: Flow<Any>) :
  Flow<Any> {
  override suspend fun collect(collector: FlowCollector<Any>) =
    upstream.collect(
      Collector(
        collector = collector,
      ),
    )

  private class Collector(private val collector: FlowCollector<Any>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Any other value is dropped without error. Matching events pass through unchanged and in
      // upstream order.
      if (value is SmsEvents.ThreadEvents.DeleteEvents.Succeeded) {
        collector.emit(value)
      }
    }
  }
}
