/*
 * Wraps an AppNotificationFlow so that collecting it yields one LogEventCommand per source item.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppNotificationStateMapFlow(
    private val source: AppNotificationFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) {
        // The flow is cold, so each collect call starts a fresh collection of source with a new
        // mapping collector.
        source.collect(AppNotificationStateMapCollector(collector))
    }

}
