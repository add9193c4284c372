package analytics.phonenumbers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
Passes on only the SimSubscriptionsEvent.Unsubscribed values of the upstream flow.
*/
class UnsubscribedFilter(val upstream: Flow<*>) : Flow<Any?> {
    /**
     * Each collect runs the upstream anew with a fresh filtering collector attached.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(UnsubscribedFilterCollector(collector = collector))
    }
}
