/*
 * Adapts a FilterSignInSucceededFlow into log commands: every collect re-collects that flow
 * through a new SignInSucceededLogCollector around the caller's collector.
 */
package app.auth.phonelogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

class SignInSucceededLogFlow(upstream: FilterSignInSucceededFlow) : Flow<LogEventCommand> {
    val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SignInSucceededLogCollector<Any?>(collector))
    }
}
