/*
 * Adapts a FilterTryAgainValidationFailedFlow into log commands: every collect re-collects it
 * through a new TryAgainValidationFailedLogCollector around the caller's collector.
 */
package app.auth.phonelogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

class TryAgainValidationFailedLogFlow(
    upstream: FilterTryAgainValidationFailedFlow,
) : Flow<LogEventCommand> {
    val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TryAgainValidationFailedLogCollector<Any?>(collector))
    }
}
