/*
 * Narrows an untyped upstream to VerifyValidationFailed events, which are the values
 * VerifyFailedEventFlow casts. Each collect wraps the downstream in the filter and collects the
 * upstream once.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.VerifyValidationFailed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyValidationFailedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(downstream: FlowCollector<Any>) {
        upstream.collect(
            VerifyValidationFailedCollector(downstream)
        )
    }

    class VerifyValidationFailedCollector(private val downstream: FlowCollector<Any>) :
        FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Anything else is dropped, which keeps the later cast from failing.
            if (value !is VerifyValidationFailed) {
                return
            }
            downstream.emit(value)
        }
    }
}
