/*
 * Collecting this flow feeds each upstream value through RefreshedConfigsCollector2, which, on a
 * subscription switch, hands transform a RefreshedConfigs event before emitting Unit to the
 * caller.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEventHandler
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class RefreshedConfigsFlow(
  val upstream: SwitchedFilterFlow,
  val transform: (WalletEvents) -> Unit,
  val store: WalletEventHandler,
) : Flow<Unit> {
  public override suspend fun collect(collector: FlowCollector<Unit>) {
    upstream.collect(RefreshedConfigsCollector2(collector, transform, store))
  }
}
