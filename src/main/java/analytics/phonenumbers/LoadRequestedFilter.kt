package analytics.phonenumbers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
Passes on only the SimSubscriptionsEvent.LoadRequested values of the upstream flow.
*/
class LoadRequestedFilter(val upstream: Flow<*>) : Flow<Any?> {
    /**
     * Nothing is buffered; each upstream value is checked as it is emitted.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LoadRequestedFilterCollector(collector = collector))
    }
}
