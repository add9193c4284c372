/*
 * Turns each value from ProfileImageChangeRequestedFlow into an analytics LogEventCommand.
 * Collecting this flow collects the upstream through a collector that casts every value to
 * ChangeRequested and emits one command per value, in upstream order.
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

class MapChangeRequestedFlow(
    private val upstream: ProfileImageChangeRequestedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(MapChangeRequestedCollector(collector))

    private inner class MapChangeRequestedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(
            value: T,
        ) {
            // The cast has no type check. A value of any other type throws ClassCastException and
            // ends collection, so the upstream must emit only ChangeRequested values.
            val changeRequested = value as EditAccountEvents.ProfileImageEvents.ChangeRequested
            // accountId is the only parameter, encoded to a JsonElement by kotlinx.serialization.
            // The event is named "ChangeRequested" under the profile_image path, with a list
            // holding "request".
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "ChangeRequested",
                        "/EditAccountEvents/profile_image",
                        "UNKNOWN",
                        1,
                        listOf("request"),
                        listOf(
                            EventParam("accountId", Json.encodeToJsonElement(changeRequested.accountId)),
                        ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
