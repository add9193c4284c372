/*
 * Filters a Flow<Any> to RefreshTransactionHistoryFailed events nested under WalletEvents.Home,
 * emitting each match unchanged and in arrival order.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

// Passes on only RefreshTransactionHistoryFailed events.
public class RefreshTransactionHistoryFailedCollector2(
  val downstream: FlowCollector<Any>,
) : FlowCollector<Any> {
  public override suspend fun emit(value: Any) {
    if (value is WalletEvents.Home.RefreshTransactionHistoryFailed) downstream.emit(value)
  }
}
