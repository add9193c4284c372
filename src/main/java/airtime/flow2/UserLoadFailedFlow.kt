/*
 * Maps each failed remote user load event to one analytics log command describing the failure.
 * collect wraps the caller's collector in a private adapter and collects the source through it, so
 * each upstream event produces exactly one downstream emission, in the same order.
 */
package airtime.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class UserLoadFailedFlow(
    private val source: AirtimeUserLoadFromRemoteFailedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(UserLoadFailedCollector(collector))
    }

    private class UserLoadFailedCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<AirtimePageEvents.AirtimeUserLoadFromRemoteFailed> {
        override suspend fun emit(value: AirtimePageEvents.AirtimeUserLoadFromRemoteFailed) {
            downstream.emit(
                value = LogEventCommand(
                    EventInfo(
                        "AirtimeUserLoadFromRemoteFailed",
                        "/AirtimePageEvents",
                        "UNKNOWN",
                        1,
                        listOf("service", "airtime"),
                        listOf(
                            EventParam("failure", Json.encodeToJsonElement(value.failure.describe())),
                        ),
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
