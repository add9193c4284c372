/*
 * Passes on only CountryCodeChanged events from an untyped stream. Each collect wraps the caller's
 * collector in CountryCodeChangedCollector and collects the upstream through it, so filtering
 * happens inside every upstream emission.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.CountryCodeChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountryCodeChangedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(downstream: FlowCollector<Any>) {
        upstream.collect(
            CountryCodeChangedCollector(downstream)
        )
    }

    class CountryCodeChangedCollector(private val downstream: FlowCollector<Any>) :
        FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any other value is dropped without error or emission.
            if (value !is CountryCodeChanged) {
                return
            }
            downstream.emit(value)
        }
    }
}
