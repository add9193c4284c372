/*
 * Wraps a flow of Complete events as a flow of log commands. Each call to collect collects the
 * upstream again through a new CompleteCollector, which emits one command to the caller's
 * collector for every event received.
 */
package account.editaccount.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.editAccount.EditAccountEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns each Complete event into an analytics log command.
class CompleteEventFlow(private val upstream: Flow<EditAccountEvents.Complete>) :
    Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            CompleteCollector(
                collector
            )
        )
    }

    /**
     * Ignores the event's contents, so every command is identical: fixed name, purpose, UNKNOWN
     * screen, schema version 1 and empty property and parameter lists.
     */
    class CompleteCollector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<EditAccountEvents.Complete> {
        override suspend fun emit(value: EditAccountEvents.Complete) {
            val eventName = "Complete"
            val purpose = "/EditAccountEvents"
            val screenName = "UNKNOWN"
            val schemaVersion = 1
            val property = emptyList<Nothing>()
            val params = emptyList<Nothing>()

            // Runs on the collecting coroutine, so a downstream that suspends or throws also
            // suspends or fails the upstream collection.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        eventName,
                        purpose,
                        screenName,
                        schemaVersion,
                        property,
                        params
                    ),
                    true,
                    null
                )
            )
        }
    }
}
