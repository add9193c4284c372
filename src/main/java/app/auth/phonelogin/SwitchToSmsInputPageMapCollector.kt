/*
 * Turns each switch-to-SMS-input-page event from upstream into one LogEventCommand for the
 * downstream collector, through MapSwitchToSmsInputPageFlow. The command holds only constants, so
 * each such event logs identically.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

class SwitchToSmsInputPageMapCollector(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value, null included, throws ClassCastException and ends the collection.
        val event = value as PhoneLoginEvents.SwitchToSmsInputPage
        return downstream.emit(
            LogEventCommand(
                EventInfo(
                    "SwitchToSmsInputPage",
                    "/PhoneLoginEvents",
                    "UNKNOWN",
                    1,
                    listOf(
                        "account", "login"
                    ),
                    emptyList()
                ),
                true,
                null
            )
        )
    }
}
