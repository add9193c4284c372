/*
 * Filters an untyped upstream flow down to ShowFlashSms events and passes them through unchanged,
 * in upstream order.
 */
package app.zalroren

import app.ephone.defaultsms.store.zalroRen.FlashSmsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowFlashSmsFlow(private val upstream: Flow<Any>) : Flow<Any> {

  override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect(ShowFlashSmsCollector(collector))
  }

  private class ShowFlashSmsCollector(
    private val collector: FlowCollector<Any>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Every other value is dropped silently, so downstream collectors receive only ShowFlashSms
      // instances.
      if (value is FlashSmsEvent.ShowFlashSms) {
        collector.emit(value)
      }
    }
  }
}
