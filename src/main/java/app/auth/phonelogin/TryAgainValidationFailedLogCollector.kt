/*
 * Turns each TryAgain validation failure event into one analytics log command whose only "failure"
 * parameter is the JSON-encoded failure label, emitted to the wrapped collector within the same
 * call.
 */
package app.auth.phonelogin

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.serialization.json.encodeToJsonElement
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.coroutines.flow.FlowCollector
import analytics2.LogEventCommand

class TryAgainValidationFailedLogCollector<T>(
    val upstream: FlowCollector<LogEventCommand>,
) : FlowCollector<T> {
    override suspend fun emit(event: T) {
        // Unchecked precondition: upstream must deliver only TryAgainValidationFailed events;
        // anything else, null included, throws from this cast and ends collection.
        event as PhoneLoginEvents.SmsInputEvents.TryAgainValidationFailed
        // The label is encoded with the serializer inferred from its compile-time type.
        val format = JsonFormat.Default
        LogEventCommand(
            EventInfo(
                "TryAgainValidationFailed",
                "/PhoneLoginEvents/PhoneInputEvents/SmsInputEvents",
                "UNKNOWN",
                1,
                listOf("account", "login", "phone-input", "sms-input", "failure"),
                listOf(
                    EventParam(
                        "failure",
                        format.encodeToJsonElement(event.failure.label()),
                    ),
                ),
            ),
            true,
            null,
        )
            .let { upstream.emit(it) }
    }
}
