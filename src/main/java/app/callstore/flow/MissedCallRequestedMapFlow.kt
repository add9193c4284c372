/*
 * Maps each MissedCallRequested request from the wrapped flow to one analytics LogEventCommand, in
 * the same order. The request's count and simSubscription become JSON parameters, while the name,
 * path, tags and remaining fields stay fixed for every event.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class MissedCallRequestedMapFlow(
    val `$this_asAnalyticsCommandFlow`: Flow<CallStoreEvents.Requests.MissedCallRequested>,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) {
        `$this_asAnalyticsCommandFlow`.collect {
            val tags = listOf("call", "default-dialer", "request")
            // Both values are encoded with the default Json configuration, and an encoding
            // exception propagates out of collect and ends the collection; the parameters keep the
            // order count, then simSubscription.
            val params = listOf(
                EventParam("count", Json.encodeToJsonElement(it.count)),
                EventParam("simSubscription", Json.encodeToJsonElement(it.simSubscription)),
            )
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "MissedCallRequested",
                        "/CallStoreEvents/Requests",
                        "UNKNOWN",
                        1,
                        tags,
                        params,
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
