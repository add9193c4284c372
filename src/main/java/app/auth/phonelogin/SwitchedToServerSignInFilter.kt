/*
 * Flow that re-collects its upstream on each collect, keeping only SwitchedToServerSignIn events
 * via SwitchedToServerSignInCollector.
 */
package app.auth.phonelogin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchedToServerSignInFilter(
    val upstream: Flow<Any?>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SwitchedToServerSignInCollector<Any?>(collector))
    }
}
