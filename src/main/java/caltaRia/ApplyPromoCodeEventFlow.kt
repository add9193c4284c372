/*
 * Exposes the filtered promo-code events as a flow of analytics log commands.
 */
package caltaRia

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApplyPromoCodeEventFlow(
    val upstream: SubmitSucceededFilterFlow
) : Flow<LogEventCommand> {
    /**
     * Each collect call re-collects upstream, wrapping the caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ApplyPromoCodeEventCollector(collector))
    }
}
