/*
 * Maps a flow of Initialize events to a flow of log commands. Collecting it collects the upstream
 * once through an InitCollector, which emits one command per event. The command has the same fixed
 * metadata as the Complete mapping, but it also records which field the event concerns.
 */
package account.editaccount.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.editAccount.EditAccountEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

// Turns each Initialize event into an analytics log command.
class InitializeEventFlow(
    private val upstream: Flow<EditAccountEvents.Initialize>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(InitCollector(collector))
    }

    class InitCollector(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<EditAccountEvents.Initialize> {
        /**
         * Builds its result in the calling coroutine, so any failure from the downstream emit
         * propagates back into the upstream collection.
         */
        override suspend fun emit(value: EditAccountEvents.Initialize) {
            val eventName = "Initialize"
            val purpose = "/EditAccountEvents"
            val screenName = "UNKNOWN"
            val schemaVersion = 1
            val property = emptyList<Nothing>()
            // This is the only per-event data in the command: the editableField name is stored
            // under the key editableField as a JSON string primitive. For example, a name ABC
            // becomes the JSON value "ABC".
            val params =
                listOf(EventParam("editableField", Json.encodeToJsonElement(value.editableField.name)))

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
