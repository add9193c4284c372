/*
 * Turns each VerifyRequested event into a LogEventCommand with a fixed name, path and login tags
 * and no parameters, and emits it downstream.
 */
package app.auth.phonelogin

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

class VerifyRequestedMapperCollector(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value of any other type makes this cast throw ClassCastException; only the type is
        // checked, since no field is read.
        val event = value as PhoneLoginEvents.PhoneInputEvents.VerifyRequested
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "VerifyRequested",
                    "/PhoneLoginEvents/PhoneInputEvents",
                    "UNKNOWN",
                    1,
                    listOf("account", "login", "phone-input", "request"),
                    listOf(),
                ),
                true,
                null,
            )
        )
    }

}
