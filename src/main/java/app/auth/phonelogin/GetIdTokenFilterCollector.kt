/*
 * Forwards only GetIdTokenSucceeded events downstream, unchanged, and silently drops every other
 * value without raising an error.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

class GetIdTokenFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is PhoneLoginEvents.GetIdTokenSucceeded) {
            collector.emit(value)
        }
    }
}
