/*
 * Passes only sign-in failure events to the downstream collector; every other value, null
 * included, is dropped silently instead of raising an error.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

class SignInFailedCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value !is PhoneLoginEvents.SignInEvents.Failed) return
        downstream.emit(value)
    }
}
