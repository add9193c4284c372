/*
 * Passes only sign-in success events to the downstream collector; every other value, null
 * included, is dropped silently instead of raising an error.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

class SignInSucceededCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value !is PhoneLoginEvents.SignInEvents.Succeeded) return
        downstream.emit(value)
    }
}
