/*
 * Narrows a flow of arbitrary values to TryAgainStarted events. Collecting the returned flow
 * collects the source with a TryAgainStartedFilterCollector wrapped around the downstream
 * collector, so non-matching values are dropped and matches keep their order.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<Any>.TryAgainStartedFilterFlow() = object : Flow<PhoneLoginEvents.SmsInputEvents.TryAgainStarted> {
    override suspend fun collect(collector: FlowCollector<PhoneLoginEvents.SmsInputEvents.TryAgainStarted>) =
        this@TryAgainStartedFilterFlow.collect(TryAgainStartedFilterCollector(collector))
}

/**
 * Each emit either forwards value unchanged or returns at once, so upstream is never blocked by
 * dropped values.
 */
class TryAgainStartedFilterCollector<Domain>(private val collector: FlowCollector<PhoneLoginEvents.SmsInputEvents.TryAgainStarted>) : FlowCollector<Domain> {
    override suspend fun emit(value: Domain) {
        // passes on only TryAgainStarted events and drops the rest
        if (value is PhoneLoginEvents.SmsInputEvents.TryAgainStarted) {
            collector.emit(value)
        }
    }
}
