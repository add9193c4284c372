package app.zalroren

import app.ephone.defaultsms.store.zalroRen.FlashSmsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissFlashSmsFlow(private val upstream: Flow<Any>) : Flow<Any> {

  override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect(DismissFlashSmsCollector(collector))
  }

  private class DismissFlashSmsCollector(
    private val collector: FlowCollector<Any>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Only DismissFlashSms events pass through. Every other value is dropped, so downstream code
      // can rely on the type.
      if (value is FlashSmsEvent.DismissFlashSms) {
        collector.emit(value)
      }
    }
  }
}
