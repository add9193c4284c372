/*
 * Turns each exit-requested sign-in event from upstream into one LogEventCommand and emits it to
 * the downstream collector, which is the mapping step behind MapExitRequestedFlow. The command is
 * built only from constants, so no field of the event reaches the log.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

class ExitRequestedMapCollector(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value, including null, throws ClassCastException, and that ends the
        // collection.
        val event = value as PhoneLoginEvents.SignInEvents.ExitRequested
        return downstream.emit(
            LogEventCommand(
                EventInfo(
                    "ExitRequested",
                    "/PhoneLoginEvents/SignInEvents",
                    "UNKNOWN",
                    1,
                    listOf(
                        "account", "login", "server-login"
                    ),
                    emptyList()
                ),
                true,
                null
            )
        )
    }
}
