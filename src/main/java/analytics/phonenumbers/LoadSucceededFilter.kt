package analytics.phonenumbers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
Passes on only the SimSubscriptionsEvent.LoadSucceeded values of the upstream flow.
*/
class LoadSucceededFilter(val upstream: Flow<*>) : Flow<Any?> {
    /**
     * Downstream sees the filtered values typed as Any?, not as LoadSucceeded.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LoadSucceededFilterCollector(collector = collector))
    }
}
