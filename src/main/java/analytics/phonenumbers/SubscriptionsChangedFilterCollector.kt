/*
 * Forwards to the collector only SimSubscriptionsEvent.SubscriptionsChanged values, dropping every
 * other value and null; SubscriptionsChangedFilter hands one to upstream.collect on each collect,
 * so upstream waits on each forwarded emit.
 */
package analytics.phonenumbers

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionsChangedFilterCollector(
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SimSubscriptionsEvent.SubscriptionsChanged) {
            collector.emit(value)
        }
    }
}
