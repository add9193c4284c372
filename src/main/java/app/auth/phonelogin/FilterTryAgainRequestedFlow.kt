/*
 * Wraps an upstream flow so that collecting it passes on only try-again-requested events;
 * MapTryAgainRequestedFlow consumes its output.
 */
package app.auth.phonelogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterTryAgainRequestedFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TryAgainRequestedFilterCollector(collector))
    }
}
