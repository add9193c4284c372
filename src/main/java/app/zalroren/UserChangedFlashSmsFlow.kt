package app.zalroren

import app.ephone.defaultsms.store.zalroRen.FlashSmsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserChangedFlashSmsFlow(private val upstream: Flow<Any>) : Flow<Any> {

  override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect(UserChangedFlashSmsCollector(collector))
  }

  private class UserChangedFlashSmsCollector(
    private val collector: FlowCollector<Any>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Only UserChangedFlashSmsPreference events pass through. All other values are dropped, so
      // downstream code can rely on the type.
      if (value is FlashSmsEvent.UserChangedFlashSmsPreference) {
        collector.emit(value)
      }
    }
  }
}
