/*
 * Turns each try-again-requested sign-in event into one LogEventCommand for the downstream
 * collector; the command holds only constants, so events differ in the log only by count.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector

class TryAgainRequestedMapCollector(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This cannot fail when the collector is reached through MapTryAgainRequestedFlow, whose
        // upstream filters by this type; reached any other way, a non-matching value throws
        // ClassCastException.
        val event = value as PhoneLoginEvents.SignInEvents.TryAgainRequested
        return downstream.emit(
            LogEventCommand(
                EventInfo(
                    "TryAgainRequested",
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
