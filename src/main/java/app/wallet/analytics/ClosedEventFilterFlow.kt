/*
 * Passes through only WalletEvents.Closed values from an untyped upstream flow, unchanged and in
 * upstream order.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClosedEventFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(object : FlowCollector<Any?> {
      override suspend fun emit(value: Any?) {
        // Nulls and any other event type fail this check and are dropped without error.
        if (value is WalletEvents.Closed) {
          collector.emit(value)
        }
      }
    })
  }
}
