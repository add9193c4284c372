package app.zalroren

import app.ephone.defaultsms.store.zalroRen.ZalroRenEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissZalroRenFlow(private val upstream: Flow<Any>) : Flow<Any> {

  override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect(DismissZalroRenCollector(collector))
  }

  private class DismissZalroRenCollector(
    private val collector: FlowCollector<Any>
  ) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
      // Only DismissZalroRen events pass through. Every other value is dropped, so downstream code
      // can rely on the type.
      if (value is ZalroRenEvent.DismissZalroRen) {
        collector.emit(value)
      }
    }
  }
}
