/*
 * Passes only PhoneLoginEvents.Reset values to the wrapped collector; all other upstream values
 * are dropped without error.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

class ResetFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is PhoneLoginEvents.Reset) {
            collector.emit(value)
        }
    }
}
