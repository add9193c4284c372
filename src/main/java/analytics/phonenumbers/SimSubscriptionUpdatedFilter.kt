package analytics.phonenumbers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
Passes on only the SimSubscriptionsEvent.SimSubscriptionUpdated values of the upstream flow.
*/
class SimSubscriptionUpdatedFilter(val upstream: Flow<*>) : Flow<Any?> {
    /**
     * Collecting twice subscribes to upstream twice; no state is shared between runs.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SimSubscriptionUpdatedFilterCollector(collector = collector))
    }
}
