package app.invites.filter

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns every SelectContactsForInviteRequested event of the upstream flow into one analytics log command.
class SelectContactsRequestFlow(private val upstream: SelectContactsForInviteFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect {
            collector.emit(
                LogEventCommand(
                    EventInfo("SelectContactsForInviteRequested", "/invites", "UNKNOWN", 1, listOf("request"), emptyList()),
                    true,
                    null,
                )
            )
        }
    }
}
