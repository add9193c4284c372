/*
 * Wraps the given collector in a ContactSelectionEventCollector and collects upstream with it,
 * yielding one log command per upstream value.
 */
package sendmoney.flow2

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactSelectionEventFlow(
    private val upstream: ContactSelectionFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        return upstream.collect(ContactSelectionEventCollector(collector))
    }
}
