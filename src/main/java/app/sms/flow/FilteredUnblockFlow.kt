/*
 * Passes through only Unblock block events from an untyped upstream flow, and drops every other
 * value, null included, silently.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredUnblockFlow(val upstream: Flow<Any?>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(
      object : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
          // Matched values are emitted again unchanged and in upstream order.
          when (value) {
            is SmsEvents.ThreadEvents.BlockEvents.Unblock -> collector.emit(value)
            else -> {}
          }
        }
      }
    )
  }
}
