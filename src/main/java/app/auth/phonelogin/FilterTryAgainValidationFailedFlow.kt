/*
 * Wraps an upstream flow so that collecting it passes on only SMS-input try-again validation
 * failures, through TryAgainValidationFailedCollector.
 */
package app.auth.phonelogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterTryAgainValidationFailedFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TryAgainValidationFailedCollector(collector))
    }
}
