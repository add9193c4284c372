/*
 * Narrows a flow of arbitrary values to VerifyStarted events. The returned flow collects the
 * source with a VerifyStartedFilterCollector wrapped around the downstream collector, so only
 * matching values are passed on, in their original order.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<Any>.VerifyStartedFilterFlow() = object : Flow<PhoneLoginEvents.SmsInputEvents.VerifyStarted> {
    override suspend fun collect(collector: FlowCollector<PhoneLoginEvents.SmsInputEvents.VerifyStarted>) =
        this@VerifyStartedFilterFlow.collect(VerifyStartedFilterCollector(collector))
}

/**
 * Accepts any element type; values that are not VerifyStarted are dropped without any downstream
 * emit.
 */
class VerifyStartedFilterCollector<Domain>(private val collector: FlowCollector<PhoneLoginEvents.SmsInputEvents.VerifyStarted>) : FlowCollector<Domain> {
    override suspend fun emit(value: Domain) {
        // passes on only VerifyStarted events and drops the rest
        if (value is PhoneLoginEvents.SmsInputEvents.VerifyStarted) {
            collector.emit(value)
        }
    }
}
