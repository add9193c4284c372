package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only ThreadListEditorEvents.Cancelled values from the untyped upstream; other values
 * are silently discarded.
 */
class CancelledFilterFlow(private val upstream: Flow<*>) : Flow<SmsEvents.CategoryEvents.ThreadListEditorEvents.Cancelled> {
  override suspend fun collect(collector: FlowCollector<SmsEvents.CategoryEvents.ThreadListEditorEvents.Cancelled>) {
    upstream.collect {value ->
      if (value is SmsEvents.CategoryEvents.ThreadListEditorEvents.Cancelled) collector.emit(value)
    }
  }
}
