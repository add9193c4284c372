/*
 * Wraps an upstream flow so that collecting it yields only RefreshConfigsRequested events.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class RefreshConfigsRequestedFlow(val upstream: Flow<Any>) : Flow<Any> {
  public override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect(RefreshConfigsRequestedCollector2(collector))
  }
}
