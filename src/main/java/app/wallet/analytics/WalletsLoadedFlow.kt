/*
 * Wraps each list emitted by the upstream flow in a WalletsLoaded event, one event per list, in
 * upstream order.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEntityEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WalletsLoadedFlow(private val upstream: Flow<List<*>>) :
  Flow<WalletEntityEvent.WalletsLoaded> {
  override suspend fun collect(collector: FlowCollector<WalletEntityEvent.WalletsLoaded>) {
    upstream.collect(object : FlowCollector<List<*>> {
      // The cast is unchecked, so element types are never verified and the list reaches the event
      // as-is, empty lists included.
      override suspend fun emit(value: List<*>) {
        // Each loaded list of wallets becomes a WalletsLoaded event
        @Suppress("UNCHECKED_CAST")
        collector.emit(WalletEntityEvent.WalletsLoaded(value as List<Nothing>))
      }
    })
  }
}
