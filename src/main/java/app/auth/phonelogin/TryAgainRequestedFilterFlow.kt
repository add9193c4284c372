/*
 * Narrows a flow of arbitrary values to TryAgainRequested events. The returned flow wraps the
 * downstream collector in SmsTryAgainRequestedFilterCollector and collects the source with it, so
 * matching values reach downstream in their original order.
 */
package app.auth.phonelogin

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<Any>.TryAgainRequestedFilterFlow() = object : Flow<PhoneLoginEvents.SmsInputEvents.TryAgainRequested> {
    override suspend fun collect(collector: FlowCollector<PhoneLoginEvents.SmsInputEvents.TryAgainRequested>) =
        this@TryAgainRequestedFilterFlow.collect(SmsTryAgainRequestedFilterCollector(collector))
}

/**
 * Domain is unconstrained, so this collector accepts any upstream element type and relies only on
 * the runtime is-check.
 */
class SmsTryAgainRequestedFilterCollector<Domain>(private val collector: FlowCollector<PhoneLoginEvents.SmsInputEvents.TryAgainRequested>) : FlowCollector<Domain> {
    override suspend fun emit(value: Domain) {
        // passes on only TryAgainRequested events and drops the rest
        if (value is PhoneLoginEvents.SmsInputEvents.TryAgainRequested) {
            collector.emit(value)
        }
    }
}
