/*
 * Turns each SwitchedToPhoneInput event from the upstream filter flow into one analytics
 * LogEventCommand. Collection wraps the downstream in SwitchedToPhoneInputCollector, which emits a
 * fixed event description tagged account and login, with no parameters.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchedToPhoneInputFlow(
    private val upstream: SwitchedToPhoneInputFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(downstream: FlowCollector<LogEventCommand>) {
        upstream.collect(SwitchedToPhoneInputCollector(downstream))
    }

    internal class SwitchedToPhoneInputCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // The cast throws ClassCastException for any other type, so the upstream is expected
            // to pass only SwitchedToPhoneInput values.
            value as PhoneLoginEvents.SwitchedToPhoneInput
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "SwitchedToPhoneInput",
                        "/PhoneLoginEvents",
                        "UNKNOWN",
                        1,
                        listOf("account", "login"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
