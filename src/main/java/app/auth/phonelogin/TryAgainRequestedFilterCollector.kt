/*
 * Passes only try-again-requested sign-in events downstream and drops the rest silently; this
 * check is what lets TryAgainRequestedMapCollector cast without failing.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

class TryAgainRequestedFilterCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value !is PhoneLoginEvents.SignInEvents.TryAgainRequested) return
        downstream.emit(value)
    }
}
