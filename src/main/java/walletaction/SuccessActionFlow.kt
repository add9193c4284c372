/*
 * Passes on, unchanged, only the successful-action events from an untyped upstream.
 */
package walletaction

import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessActionFlow(
  @JvmField val upstream: Flow<Any?>,
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect { event ->
      if (event is WalletActionEvents.PerformActionSuccessful) collector.emit(event)
    }
  }
}
