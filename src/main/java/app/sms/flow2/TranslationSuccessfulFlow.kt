package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each TranslationSuccessful event from the upstream flow
 * to a LogEventCommand for analytics.
 */
class TranslationSuccessfulFlow(
    private val upstream: TranslationSuccessfulFilterFlow
) : Flow<LogEventCommand> {
    /**
     * Upstream must emit only TranslationSuccessful values; the wrapped collector casts each one
     * and throws otherwise.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TranslationSuccessfulCollector(collector))
    }
}
