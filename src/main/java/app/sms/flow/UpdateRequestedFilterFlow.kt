package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows an untyped upstream to UpdateRequested events; every other value is dropped without
 * error.
 */
class UpdateRequestedFilterFlow(private val upstream: Flow<*>) : Flow<SmsEvents.CategoryEvents.ThreadListEditorEvents.UpdateRequested> {
  override suspend fun collect(collector: FlowCollector<SmsEvents.CategoryEvents.ThreadListEditorEvents.UpdateRequested>) {
    upstream.collect { value ->
      if (value is SmsEvents.CategoryEvents.ThreadListEditorEvents.UpdateRequested) collector.emit(value)
    }
  }
}
