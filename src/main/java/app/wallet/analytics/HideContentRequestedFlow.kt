/*
 * Filters an untyped stream down to HideContentRequested values and forwards each match,
 * unchanged, to the downstream collector inside its own emit call.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only HideContentRequested events.
public class HideContentRequestedFlow(
  private val upstream: Flow<Any?>
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(HideContentRequestedCollector(collector))
  }

  public class HideContentRequestedCollector<T>(
    private val collector: FlowCollector<Any?>
  ) : FlowCollector<T> {
    override suspend fun emit(`value`: T) {
      // Any other value, null included, is dropped without a signal.
      if (value is WalletEvents.Home.HideContentRequested) 
      collector.emit(value)
    }
  }
}
