/*
 * Turns each SwitchedToServerSignIn event into one parameterless analytics log command, emitted to
 * the wrapped collector within the same call.
 */
package app.auth.phonelogin

import app.analytics.event.EventInfo
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

class SwitchedToServerSignInLogCollector<T>(val upstream: FlowCollector<LogEventCommand>) : FlowCollector<T> {
    override suspend fun emit(event: T) {
        // The cast only checks type, as no event data is logged; any other value, null included,
        // throws.
        event as PhoneLoginEvents.SwitchedToServerSignIn
        LogEventCommand(
            EventInfo(
                "SwitchedToServerSignIn",
                "/PhoneLoginEvents",
                "UNKNOWN",
                1,
                listOf("account", "login"),
                listOf(),
            ),
            true,
            null,
        )
            .let { upstream.emit(it) }
    }
}
