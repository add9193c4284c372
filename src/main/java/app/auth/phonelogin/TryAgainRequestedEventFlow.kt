/*
 * Maps TryAgainRequested events from a mixed stream to analytics commands. Collecting runs the
 * source through TryAgainRequestedFilterFlow, then emits one LogEventCommand per event with a
 * fixed name, path and tags and an empty parameter list.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<Any>.TryAgainRequestedEventFlow() = object : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = this@TryAgainRequestedEventFlow.TryAgainRequestedFilterFlow().collect(
        TryAgainRequestedEventCollector(collector)
    )
}

/**
 * It never reads or casts value, so it emits the same command for any input. Only the filter ahead
 * of it limits output to TryAgainRequested events.
 */
class TryAgainRequestedEventCollector<Domain>(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Domain> {
    override suspend fun emit(value: Domain) {
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "TryAgainRequested",
                    "/PhoneLoginEvents/PhoneInputEvents/SmsInputEvents",
                    "UNKNOWN",
                    1,
                    listOf(
                        "account",
                        "login",
                        "phone-input",
                        "sms-input",
                        "request",
                    ),
                    listOf(),
                ),
                true,
                null,
            )
        )
    }
}
