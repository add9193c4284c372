/*
 * Wraps each list emitted by the upstream flow in a WalletAccountsLoaded event, one event per
 * list, in upstream order.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEntityEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WalletAccountsLoadedFlow(private val upstream: Flow<List<*>>) :
  Flow<WalletEntityEvent.WalletAccountsLoaded> {
  override suspend fun collect(collector: FlowCollector<WalletEntityEvent.WalletAccountsLoaded>) {
    upstream.collect(object : FlowCollector<List<*>> {
      // The cast is unchecked, so element types are never verified and the list reaches the event
      // as-is, empty lists included.
      override suspend fun emit(value: List<*>) {
        // Each loaded list of accounts becomes a WalletAccountsLoaded event
        @Suppress("UNCHECKED_CAST")
        collector.emit(WalletEntityEvent.WalletAccountsLoaded(value as List<Nothing>))
      }
    })
  }
}
