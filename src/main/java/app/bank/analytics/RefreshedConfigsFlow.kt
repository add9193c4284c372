/*
 * Converts each upstream value into one LogEventCommand for a "RefreshedConfigs" event under
 * "/bank", with the preferred bank config id as its only parameter. RefreshedConfigsFlow routes
 * the upstream through RefreshedConfigsCollector, which casts the value, builds the command and
 * emits it in the same coroutine.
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

class RefreshedConfigsFlow(val upstream: Flow<Any?>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = upstream.collect(RefreshedConfigsCollector(collector))

    class RefreshedConfigsCollector(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any other value, null included, makes this cast throw and ends the collection.
            value as BankEvents.RefreshedConfigs
            // When preferredBankConfigId holds no value, orNull yields null and the elvis below
            // substitutes "None", so a missing id is logged as the JSON string "None" rather than
            // JSON null.
            val json = Json.Default
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "RefreshedConfigs",
                        "/bank",
                        "UNKNOWN",
                        1,
                        listOf("bank"),
                        listOf(
                            // the parameter value is encoded as a JSON element
                            EventParam(
                                "preferredBankConfigId",
                                json.encodeToJsonElement(value.preferredBankConfigId.orNull() ?: "None")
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
