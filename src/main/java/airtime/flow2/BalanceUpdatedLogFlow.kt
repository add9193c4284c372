package airtime.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Each collect re-collects BalanceUpdatedFlow and emits one LogEventCommand per BalanceUpdated
 * event it receives.
 */
class BalanceUpdatedLogFlow(
    private val source: BalanceUpdatedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(BalanceUpdatedCollector(collector))
    }

    private class BalanceUpdatedCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<AirtimePageEvents.BalanceUpdated> {
        /**
         * The key "balance" is also used by the user-loaded event, so renaming it here splits the
         * two apart.
         */
        override suspend fun emit(value: AirtimePageEvents.BalanceUpdated) {
            downstream.emit(
                value = LogEventCommand(
                    EventInfo(
                        "BalanceUpdated",
                        "/AirtimePageEvents",
                        "UNKNOWN",
                        1,
                        listOf("service", "airtime"),
                        listOf(
                            EventParam("balance", Json.encodeToJsonElement(value.balance)),
                        ),
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
