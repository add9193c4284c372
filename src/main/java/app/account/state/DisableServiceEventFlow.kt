/*
 * Turns each AccountStoreEvents.DisableService value from the upstream flow into one analytics
 * LogEventCommand. Collecting this flow collects the upstream, so it maps events one for one and
 * in order.
 */
package app.account.state

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class DisableServiceEventFlow(
    val upstream: DisableServiceFlow<*>
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The cast expects only DisableService values; anything else, null included, throws
        // ClassCastException and stops the collection.
        upstream.collect(FlowCollector { value: Any? ->
            val input = value as AccountStoreEvents.DisableService
            // Both accountId and serviceId are serialized with Json.encodeToJsonElement, so their
            // types must be serializable. They become two parameters, always in this order.
            collector.emit(LogEventCommand(EventInfo("DisableService",
                "/AccountStoreEvents",
                "UNKNOWN",
                1,
                listOf("account"),
                listOf(
                    EventParam("accountId", Json.encodeToJsonElement(input.accountId)),
                    EventParam("serviceId", Json.encodeToJsonElement(input.serviceId))
                )), true, null))
        })
    }
}
