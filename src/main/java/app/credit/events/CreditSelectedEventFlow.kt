/*
 * Maps each credit-selected notification from the upstream into an analytics log command that
 * records the selected credit's id, emitting one command per item in upstream order.
 */
package app.credit.events

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class CreditSelectedEventFlow(
    val upstream: CreditSelectedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Only CreditSelected values are expected; anything else throws here and stops the
                // collection.
                val notification = value as CreditStoreEvents.CreditSelected
                // The id is logged as its plain string value, encoded as a JSON string element
                // under the creditId key.
                val command = LogEventCommand(
                    EventInfo(
                        "CreditSelected",
                        "/CreditStoreEvents",
                        "UNKNOWN",
                        1,
                        listOf("telecom", "credit"),
                        listOf(
                            EventParam("creditId", Json.encodeToJsonElement<String>(notification.creditId.value))
                        )
                    ),
                    true,
                    null,
                )
                collector.emit(command)
            }
        })
    }
}
