/*
 * Builds one analytics log command for each new-call event from upstream, carrying call-list size,
 * call directions, the add-more-calls flag and audio state as JSON parameters. collect wraps the
 * downstream collector in NewCallAddedCollector, whose emit casts the value, builds the
 * parameters, picks the event name from the primary call's direction and emits the command.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.call.state.CallDirections
import arrow.core.NonEmptyList
import calllist.primaryCall
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.NoWhenBranchMatchedException

class NewCallAddedFlow(
    upstream: NewCallFlow
) : Flow<LogEventCommand> {
    @JvmField
    val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(NewCallAddedCollector(collector))
    }

    class NewCallAddedCollector(
        @JvmField val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast throws on any other value or null, ending the collection.
            val param = (value as CallStoreEvents.NewCallAdded)
            val channels = listOf("call", "default-dialer")
            // For two calls, callListSize encodes as 2 and callsDirection as a JSON array of two
            // direction names in call-list order.
            val params = listOf(
                EventParam(
                    "callListSize",
                    Json.encodeToJsonElement(param.callList.size)
                ),
                EventParam(
                    "callsDirection",
                    Json.encodeToJsonElement(
                        param.callList
                            .map { CallDirections.nameOf(it.direction) }
                    )
                ),
                EventParam(
                    "canAddMoreCalls",
                    Json.encodeToJsonElement(param.canAddMoreCalls)
                ),
                EventParam(
                    "audioRoute",
                    Json.encodeToJsonElement(param.callAudioState.route.name)
                ),
                EventParam(
                    "isMuted",
                    Json.encodeToJsonElement(param.callAudioState.isMuted)
                ),
                EventParam(
                    "bluetoothName",
                    Json.encodeToJsonElement(param.callAudioState.connectedBluetoothDeviceName)
                )
            )
            // The event name follows the direction of the primary call
            val name = when (NonEmptyList.fromListUnsafe(param.callList).primaryCall().direction - 1) {
                // fromListUnsafe throws on an empty call list, so no event is emitted then; a
                // primary direction of 1 gives 0 here and names the event IncomingCallAdded.
                0 -> "IncomingCallAdded"
                // Directions 2 and 3 both count as outgoing; any other value throws.
                1, 2 -> "OutgoingCallAdded"
                else -> throw NoWhenBranchMatchedException()
            }
            val event = EventInfo(
                name,
                "/CallStoreEvents",
                "UNKNOWN",
                1,
                channels,
                params
            )
            collector.emit(LogEventCommand(event, true, null))
        }
    }
}
