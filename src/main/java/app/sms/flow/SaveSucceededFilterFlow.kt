package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only category save successes.
class SaveSucceededFilterFlow(private val upstream: Flow<Any>) :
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
      // Any other value is dropped without error, so downstream only ever receives SaveSucceeded
      // events.
      if (value is SmsEvents.CategoryEvents.EditCategoryEvents.SaveSucceeded) {
        collector.emit(value)
      }
    }
  }
}
