/*
 * Maps TryAgainSucceeded events from a mixed stream to analytics commands. Collecting the returned
 * flow first collects the source through TryAgainSucceededFilter, which keeps only
 * TryAgainSucceeded values. TryAgainSucceededEventCollector then emits one LogEventCommand per
 * kept value with a fixed name, path and tags ending in "success", and no parameters. Each collect
 * call collects the source afresh.
 */
package app.auth.phonelogin

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<Any>.TryAgainSucceededEventFlow() = object : Flow<LogEventCommand> {
    // The filter must come first, because the mapping collector does not check the type of what it
    // receives.
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = this@TryAgainSucceededEventFlow.TryAgainSucceededFilter().collect(
        TryAgainSucceededEventCollector(collector)
    )
}

/**
 * Cold flow: collecting it collects the receiver with a TryAgainSucceededFilterCollector wrapped
 * around the given collector.
 */
fun Flow<Any>.TryAgainSucceededFilter() = object : Flow<PhoneLoginEvents.SmsInputEvents.TryAgainSucceeded> {
    override suspend fun collect(collector: FlowCollector<PhoneLoginEvents.SmsInputEvents.TryAgainSucceeded>) =
        this@TryAgainSucceededFilter.collect(TryAgainSucceededFilterCollector(collector))
}

/**
 * value is never inspected, so every value reaching this collector yields an identical command.
 * Used alone on an unfiltered flow, it would log a success for each element.
 */
class TryAgainSucceededEventCollector<Domain>(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Domain> {
    override suspend fun emit(value: Domain) {
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "TryAgainSucceeded",
                    "/PhoneLoginEvents/PhoneInputEvents/SmsInputEvents",
                    "UNKNOWN",
                    1,
                    listOf(
                        "account",
                        "login",
                        "phone-input",
                        "sms-input",
                        "success",
                    ),
                    listOf(),
                ),
                true,
                null,
            )
        )
    }
}

/**
 * Generic over Domain so it can sit directly on a Flow<Any>; the is-check is the only type test in
 * this pipeline.
 */
class TryAgainSucceededFilterCollector<Domain>(private val collector: FlowCollector<PhoneLoginEvents.SmsInputEvents.TryAgainSucceeded>) : FlowCollector<Domain> {
    override suspend fun emit(value: Domain) {
        // passes on only TryAgainSucceeded events and drops the rest
        if (value is PhoneLoginEvents.SmsInputEvents.TryAgainSucceeded) {
            collector.emit(value)
        }
    }
}
