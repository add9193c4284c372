/*
 * Passes on only VerifyRequested events from an untyped upstream. The filtering collector wraps
 * the downstream at collect time, so each collection of this flow collects the upstream again.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.VerifyRequested
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VerifyRequestedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(downstream: FlowCollector<Any>) {
        upstream.collect(
            VerifyRequestedCollector(downstream)
        )
    }

    class VerifyRequestedCollector(private val downstream: FlowCollector<Any>) :
        FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Non-matching values return without emitting.
            if (value !is VerifyRequested) {
                return
            }
            downstream.emit(value)
        }
    }
}
