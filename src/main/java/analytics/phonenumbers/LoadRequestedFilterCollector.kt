/*
 * Forwards to the collector only SimSubscriptionsEvent.LoadRequested values, dropping every other
 * value and null; LoadRequestedFilter hands one to upstream.collect on each collect.
 */
package analytics.phonenumbers

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.FlowCollector

class LoadRequestedFilterCollector(
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SimSubscriptionsEvent.LoadRequested) {
            collector.emit(value)
        }
    }
}
