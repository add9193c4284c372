/*
 * Flow of log commands whose collect re-collects the sticker upstream through a fresh
 * ShowStickersMenuCollector wrapping the caller's collector.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowStickersMenuFlow(
    private val upstream: ShowStickersFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ShowStickersMenuCollector(collector))
    }
}
