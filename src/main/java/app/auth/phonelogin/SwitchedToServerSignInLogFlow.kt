/*
 * Chains SwitchedToServerSignInFilter into log commands: every collect re-collects the filter
 * through a new SwitchedToServerSignInLogCollector, so its cast precondition is met.
 */
package app.auth.phonelogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

class SwitchedToServerSignInLogFlow(upstream: SwitchedToServerSignInFilter) : Flow<LogEventCommand> {
    val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SwitchedToServerSignInLogCollector<Any?>(collector))
    }
}
