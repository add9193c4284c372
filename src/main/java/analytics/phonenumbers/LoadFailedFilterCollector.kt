/*
 * Forwards to the collector only SimSubscriptionsEvent.LoadFailed values, dropping every other
 * value and null; LoadFailedFilter hands one to upstream.collect on each collect.
 */
package analytics.phonenumbers

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.FlowCollector

class LoadFailedFilterCollector(
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SimSubscriptionsEvent.LoadFailed) {
            collector.emit(value)
        }
    }
}
