/*
 * Converts each sign-in failure event into one analytics log command for the wrapped collector,
 * attaching the JSON-encoded failure description as its only parameter; each command is emitted
 * within the same emit call, so upstream order is kept.
 */
package app.auth.phonelogin

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.serialization.json.encodeToJsonElement
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

class SignInFailedLogCollector<T>(
    val upstream: FlowCollector<LogEventCommand>,
) : FlowCollector<T> {
    override suspend fun emit(event: T) {
        // The cast is the only type check: any other value, null included, throws out of emit and
        // ends the collection.
        event as PhoneLoginEvents.SignInEvents.Failed
        val format = JsonFormat.Default
        LogEventCommand(
            EventInfo(
                "Failed",
                "/PhoneLoginEvents/SignInEvents",
                "UNKNOWN",
                1,
                listOf("account", "login", "server-login", "failure"),
                listOf(
                    EventParam(
                        "failure",
                        format.encodeToJsonElement(event.failure.describe()),
                    ),
                ),
            ),
            true,
            null,
        )
            .let { upstream.emit(it) }
    }
}
