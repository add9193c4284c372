/*
 * Turns a stream of mixed values into analytics log commands for the SMS-input "try again failed"
 * event. Collecting the returned flow collects the source through TryAgainFailedFilter, which
 * passes on only TryAgainFailed values. TryAgainFailedEventCollector then maps each of those to
 * one LogEventCommand with a fixed name, path and tags, plus a "failure" parameter. Both flows are
 * cold, so the source is collected again on every collect call.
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

fun Flow<Any>.TryAgainFailedEventFlow() = object : Flow<LogEventCommand> {
    // The filter must sit ahead of the mapping collector, because that collector casts every value
    // it receives.
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = this@TryAgainFailedEventFlow.TryAgainFailedFilter().collect(
        TryAgainFailedEventCollector(collector)
    )
}

fun Flow<Any>.TryAgainFailedFilter() = object : Flow<PhoneLoginEvents.SmsInputEvents.TryAgainFailed> {
    override suspend fun collect(collector: FlowCollector<PhoneLoginEvents.SmsInputEvents.TryAgainFailed>) =
        this@TryAgainFailedFilter.collect(TryAgainFailedFilterCollector(collector))
}

/**
 * Precondition: it must receive only TryAgainFailed values; any other value throws
 * ClassCastException at the cast below.
 */
class TryAgainFailedEventCollector<Domain>(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Domain> {
    override suspend fun emit(value: Domain) {
        // The cast also smart-casts value, which is what makes value.failure readable in the
        // parameter list.
        value as PhoneLoginEvents.SmsInputEvents.TryAgainFailed
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "TryAgainFailed",
                    "/PhoneLoginEvents/PhoneInputEvents/SmsInputEvents",
                    "UNKNOWN",
                    1,
                    listOf(
                        "account",
                        "login",
                        "phone-input",
                        "sms-input",
                        "failure",
                    ),
                    listOf(
                        EventParam("failure", Json.encodeToJsonElement(value.failure.describe())),
                    ),
                ),
                true,
                null,
            )
        )
    }
}

class TryAgainFailedFilterCollector<Domain>(private val collector: FlowCollector<PhoneLoginEvents.SmsInputEvents.TryAgainFailed>) : FlowCollector<Domain> {
    override suspend fun emit(value: Domain) {
        // passes on only TryAgainFailed events and drops the rest
        if (value is PhoneLoginEvents.SmsInputEvents.TryAgainFailed) {
            collector.emit(value)
        }
    }
}
