/*
 * Passes only try-again validation failures from the SMS-input events downstream, not the sign-in
 * ones; every other value, null included, is dropped silently.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

class TryAgainValidationFailedCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value !is PhoneLoginEvents.SmsInputEvents.TryAgainValidationFailed) return
        downstream.emit(value)
    }
}
