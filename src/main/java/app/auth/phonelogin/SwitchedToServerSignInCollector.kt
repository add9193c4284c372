/*
 * Passes only SwitchedToServerSignIn events through to the wrapped collector, unchanged and in
 * order, and silently drops every other value, null included.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

class SwitchedToServerSignInCollector<T>(
    val upstream: FlowCollector<Any>,
) : FlowCollector<T> {
    override suspend fun emit(event: T) {
        when (event) {
            is PhoneLoginEvents.SwitchedToServerSignIn -> upstream.emit(event)
            else /* filtered */ -> {}
        }
    }
}
