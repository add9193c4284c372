package app.zalroren

import app.ephone.defaultsms.store.zalroRen.ZalroRenEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserChangedZalroRenFlow(private val upstream: Flow<Any>) : Flow<Any> {

  override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect(UserChangedZalroRenCollector(collector))
  }

  private class UserChangedZalroRenCollector(
    private val collector: FlowCollector<Any>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Only UserChangedZalroRenPreference events pass through. All other values are dropped, so
      // downstream code can rely on the type.
      if (value is ZalroRenEvent.UserChangedZalroRenPreference) {
        collector.emit(value)
      }
    }
  }
}
