/*
 * A cold flow that maps each event from UserSelectionInitiatedFilter to one parameterless
 * analytics log command, using a new UserSelectionEventCollector for each collect.
 */
package torsato

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserSelectionEventFlow(private val upstream: UserSelectionInitiatedFilter) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(UserSelectionEventCollector(collector))
    }
}
