/*
 * Maps each VerifyValidationFailed event from VerifyValidationFailedFlow to an analytics
 * LogEventCommand carrying the failure label as a JSON parameter. Collection wraps the downstream
 * in VerifyFailedEventCollector, so one upstream event yields exactly one command.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents.PhoneInputEvents.VerifyValidationFailed
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyFailedEventFlow(
    private val upstream: VerifyValidationFailedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(downstream: FlowCollector<LogEventCommand>) {
        upstream.collect(VerifyFailedEventCollector(downstream))
    }

    internal class VerifyFailedEventCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The cast throws ClassCastException on other types. VerifyValidationFailedFlow drops
            // everything else before values reach here.
            value as VerifyValidationFailed
            val failure = value.failure.label()
            // The label is serialized with the default Json configuration, using the serializer
            // for the label's static type.
            val json = JsonFormat.Default
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "VerifyValidationFailed",
                        "/PhoneLoginEvents/PhoneInputEvents",
                        "UNKNOWN",
                        1,
                        listOf("account", "login", "phone-input", "failure"),
                        listOf(
                            EventParam(
                                "failure",
                                json.encodeToJsonElement(failure)
                            )
                        )
                    ),
                    true,
                    null
                )
            )
        }
    }
}
