/*
 * Converts each UploadComplete event from ProfileImageUploadCompleteFlow into an analytics
 * LogEventCommand. It emits exactly one command per upstream value, in upstream order, and
 * suspends until the downstream collector has taken it before the next value is read.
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

class MapUploadCompleteFlow(
    private val upstream: ProfileImageUploadCompleteFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(MapUploadCompleteCollector(collector))

    private inner class MapUploadCompleteCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(
            value: T,
        ) {
            // The cast is unchecked. Any value from the upstream that is not UploadComplete throws
            // ClassCastException and stops collection for every collector downstream.
            val uploadComplete = value as EditAccountEvents.ProfileImageEvents.UploadComplete
            // Two parameters are sent, accountId and remoteFileId. Each is encoded separately with
            // Json.encodeToJsonElement, so both property types need a kotlinx serializer. The list
            // before them holds "success", and the path is shared with the other profile_image
            // events.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "UploadComplete",
                        "/EditAccountEvents/profile_image",
                        "UNKNOWN",
                        1,
                        listOf("success"),
                        listOf(
                            EventParam(
                                "accountId",
                                Json.encodeToJsonElement(uploadComplete.accountId)
                            ),
                            EventParam(
                                "remoteFileId",
                                Json.encodeToJsonElement(uploadComplete.remoteFileId)
                            ),
                        ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
