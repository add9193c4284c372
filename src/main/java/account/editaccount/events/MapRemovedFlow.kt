/*
 * Turns each Removed event from FilterRemovedFlow into an analytics LogEventCommand. It emits
 * exactly one command per event, in the order the upstream emits them, and suspends until the
 * downstream collector has taken each one.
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

class MapRemovedFlow(
    private val upstream: FilterRemovedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(MapRemovedCollector(collector))

    private inner class MapRemovedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(
            value: T,
        ) {
            // This unchecked cast holds because FilterRemovedFlow forwards only Removed values. A
            // value of any other type would throw ClassCastException.
            val removed = value as EditAccountEvents.ProfileImageEvents.Removed
            // The other profile_image mappers pass a one-entry list such as "request", but this
            // one passes an empty list in that position. accountId, JSON-encoded, is the only
            // parameter.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "Removed",
                        "/EditAccountEvents/profile_image",
                        "UNKNOWN",
                        1,
                        emptyList(),
                        listOf(
                            EventParam("accountId", Json.encodeToJsonElement(removed.accountId)),
                        ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
