/*
 * Maps TryAgainStarted events from a mixed stream to analytics commands. Collecting chains
 * TryAgainStartedFilterFlow, which drops every other type, into TryAgainStartedEventCollector.
 * That collector emits one LogEventCommand per event with a single "phoneNumber" parameter. Unlike
 * the failed and succeeded variants, the tag list stops at "sms-input" and has no outcome tag.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun Flow<Any>.TryAgainStartedEventFlow() = object : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = this@TryAgainStartedEventFlow.TryAgainStartedFilterFlow().collect(
        TryAgainStartedEventCollector(collector)
    )
}

class TryAgainStartedEventCollector<Domain>(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Domain> {
    override suspend fun emit(value: Domain) {
        // Precondition: only TryAgainStarted values may arrive here, as the filter ensures;
        // anything else throws ClassCastException. The smart cast exposes value.phoneNumber.
        value as PhoneLoginEvents.SmsInputEvents.TryAgainStarted
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "TryAgainStarted",
                    "/PhoneLoginEvents/PhoneInputEvents/SmsInputEvents",
                    "UNKNOWN",
                    1,
                    listOf(
                        "account",
                        "login",
                        "phone-input",
                        "sms-input",
                    ),
                    listOf(
                        EventParam("phoneNumber", Json.encodeToJsonElement(value.phoneNumber)),
                    ),
                ),
                true,
                null,
            )
        )
    }
}
