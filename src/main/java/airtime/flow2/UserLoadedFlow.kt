/*
 * Maps each user-loaded-from-remote event to one analytics log command holding three fields of the
 * loaded user. collect wraps the caller's collector in a private adapter and collects the source
 * through it; emit suspends until downstream returns, so an exception thrown downstream propagates
 * out of source.collect.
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

class UserLoadedFlow(
    private val source: AirtimeUserLoadedFromRemoteFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(UserLoadedCollector(collector))
    }

    private class UserLoadedCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<AirtimePageEvents.AirtimeUserLoadedFromRemote> {
        override suspend fun emit(value: AirtimePageEvents.AirtimeUserLoadedFromRemote) {
            downstream.emit(
                value = LogEventCommand(
                    EventInfo(
                        "AirtimeUserLoadedFromRemote",
                        "/AirtimePageEvents",
                        "UNKNOWN",
                        1,
                        listOf("service", "airtime"),
                        listOf(
                            EventParam("airtimeUserId", Json.encodeToJsonElement(value.user.id)),
                            EventParam("accountId", Json.encodeToJsonElement(value.user.accountId)),
                            EventParam("balance", Json.encodeToJsonElement(value.user.balance)),
                        ),
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
