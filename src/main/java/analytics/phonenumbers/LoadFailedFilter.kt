package analytics.phonenumbers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
Passes on only the SimSubscriptionsEvent.LoadFailed values of the upstream flow.
*/
class LoadFailedFilter(val upstream: Flow<*>) : Flow<Any?> {
    /**
     * Upstream completion or errors reach the caller of collect unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LoadFailedFilterCollector(collector = collector))
    }
}
