package analytics.phonenumbers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
Passes on only the SimSubscriptionsEvent.SubscriptionsChanged values of the upstream flow.
*/
class SubscriptionsChangedFilter(val upstream: Flow<*>) : Flow<Any?> {
    /**
     * Upstream may be any Flow; values of other types are silently skipped.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SubscriptionsChangedFilterCollector(collector = collector))
    }
}
