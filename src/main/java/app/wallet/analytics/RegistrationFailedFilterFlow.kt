/*
 * Wraps an upstream flow so that each collection passes through RegistrationFailedFilterCollector,
 * which leaves only wallet registration-failure events downstream.
 */
package app.wallet.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegistrationFailedFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            RegistrationFailedFilterCollector(collector)
        )
    }
}
