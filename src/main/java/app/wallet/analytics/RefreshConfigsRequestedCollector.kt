/*
 * Filters a Flow<Any> to RefreshConfigsRequested events, emitting each match unchanged and in
 * arrival order.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

// Passes on only RefreshConfigsRequested events.
public class RefreshConfigsRequestedCollector2(val downstream: FlowCollector<Any>)
    : FlowCollector<Any> {
  public override suspend fun emit(value: Any) {
    // Other values are skipped, and emit returns without suspending for them.
    if (value is WalletEvents.RefreshConfigsRequested) downstream.emit(value)
  }
}
