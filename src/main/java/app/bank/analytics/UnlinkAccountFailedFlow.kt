/*
 * Builds one UnlinkAccountFailed LogEventCommand for each failed-unlink event from the upstream
 * flow. Each command is tagged with the /bank path and the bank and home categories.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class UnlinkAccountFailedFlow(
    private val upstream: FilterUnlinkFailedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { value ->
            val failed = value as BankEvents.Home.UnlinkAccountFailed
            // The single failure parameter holds the JSON-encoded result of failure.describe(). No
            // other fields of the event are sent.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "UnlinkAccountFailed",
                        "/bank",
                        "UNKNOWN",
                        1,
                        listOf("bank", "home"),
                        listOf(
                            EventParam(
                                "failure",
                                Json.encodeToJsonElement(failed.failure.describe())
                            )
                        )
                    ),
                    true,
                    null
                )
            )
        }
    }
}
