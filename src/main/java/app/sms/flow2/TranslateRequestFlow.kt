package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each TranslateSelectedRequestedEvent from the upstream flow
 * to a LogEventCommand for analytics.
 */
class TranslateRequestFlow(
    private val upstream: TranslateSelectedFlow
) : Flow<LogEventCommand> {
    /**
     * Each collect call wraps the downstream collector afresh, so upstream is re-collected per
     * subscriber.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TranslateRequestCollector(collector))
    }
}
