/*
 * Converts each UploadFailed event from ProfileImageUploadFailedFlow into an analytics
 * LogEventCommand. It emits one command per upstream value, in upstream order, suspending on each
 * downstream emit.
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

class MapUploadFailedFlow(
    private val upstream: ProfileImageUploadFailedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(MapUploadFailedCollector(collector))

    private inner class MapUploadFailedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(
            value: T,
        ) {
            // The cast is unchecked, so the upstream must emit only UploadFailed values. Anything
            // else throws ClassCastException and ends the collection.
            val uploadFailed = value as EditAccountEvents.ProfileImageEvents.UploadFailed
            // accountId, JSON-encoded, is the only parameter. The list before it holds "failure",
            // and the event shares the profile_image path with the other upload events.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "UploadFailed",
                        "/EditAccountEvents/profile_image",
                        "UNKNOWN",
                        1,
                        listOf("failure"),
                        listOf(
                            EventParam("accountId", Json.encodeToJsonElement(uploadFailed.accountId)),
                        ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
