/*
 * Filters a mixed upstream event stream down to the CheckEligibilityResultDismissed events,
 * forwarding each match unchanged.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EligibilityDismissedFlow(
    val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Non-matching values are dropped silently rather than failing, unlike the flows
                // that cast their input.
                if (value is CreditStoreEvents.CheckEligibilityResultDismissed) {
                    collector.emit(value)
                }
            }
        })
    }
}
