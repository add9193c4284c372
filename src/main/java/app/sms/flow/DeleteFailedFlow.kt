package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only DeleteEvents.Failed values; anything else from upstream is skipped.
 */
class DeleteFailedFlow(private val upstream: Flow<*>) : Flow<SmsEvents.ThreadEvents.DeleteEvents.Failed> {
  override suspend fun collect(collector: FlowCollector<SmsEvents.ThreadEvents.DeleteEvents.Failed>) {
    upstream.collect { value ->
      if (value is SmsEvents.ThreadEvents.DeleteEvents.Failed)
        collector.emit(value)
    }
  }
}
