package app.sms.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collect starts a fresh upstream collection through the filter.
 */
class SearchCompletedFlow2(
    private val upstream: Flow<Any>,        // SMS flow stream
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SearchCompletedCollector(collector))
    }
}
