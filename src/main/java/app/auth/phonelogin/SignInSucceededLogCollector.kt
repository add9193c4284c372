/*
 * Converts each successful sign-in event into one analytics log command with account id and phone
 * parameters, emitted to the wrapped collector within the same call.
 */
package app.auth.phonelogin

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.serialization.json.encodeToJsonElement
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.serialization.serializer
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

class SignInSucceededLogCollector<T>(
    val upstream: FlowCollector<LogEventCommand>,
) : FlowCollector<T> {
    override suspend fun emit(event: T) {
        // Unchecked precondition: anything other than a Succeeded event, null included, makes this
        // cast throw and ends collection.
        event as PhoneLoginEvents.SignInEvents.Succeeded
        // The default Json encodes accountId with a serializer inferred from its compile-time
        // type, and phone with an explicit String serializer, so phone must be a non-null String.
        val format = JsonFormat.Default
        LogEventCommand(
            EventInfo(
                "Succeeded",
                "/PhoneLoginEvents/SignInEvents",
                "UNKNOWN",
                1,
                listOf("account", "login", "server-login", "success"),
                listOf(
                    EventParam(
                        "accountId",
                        format.encodeToJsonElement(event.account.accountId),
                    ),
                    EventParam(
                        "accountPhone",
                        format.encodeToJsonElement(
                            format.serializersModule.serializer<String>(),
                            event.account.phone,
                        ),
                    ),
                ),
            ),
            true,
            "login",
        )
            .let { upstream.emit(it) }
    }
}
