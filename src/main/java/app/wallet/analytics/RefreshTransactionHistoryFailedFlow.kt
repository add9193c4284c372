/*
 * Wraps an upstream flow so collecting it yields only RefreshTransactionHistoryFailed events; each
 * collect call collects the upstream again.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class RefreshTransactionHistoryFailedFlow(
  val upstream: Flow<Any>,
) : Flow<Any> {
  public override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect(RefreshTransactionHistoryFailedCollector2(collector))
  }
}
