/*
 * Turns each AccountStoreEvents.AccountUpdateFailed value from the upstream flow into one
 * analytics LogEventCommand. Collecting this flow collects the upstream, so events are mapped one
 * for one and in order.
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

class AccountUpdateFailedEventFlow(
    val upstream: AccountUpdateFailedFlow<*>
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The cast assumes the upstream yields only AccountUpdateFailed; any other value, null
        // included, throws ClassCastException and ends the collection.
        upstream.collect(FlowCollector { value: Any? ->
            val input = value as AccountStoreEvents.AccountUpdateFailed
            // The exception is sent as its toString() text, encoded as a JSON string, under the
            // single parameter "exception".
            collector.emit(LogEventCommand(EventInfo("AccountUpdateFailed",
                "/AccountStoreEvents",
                "UNKNOWN",
                1,
                listOf("account"),
                listOf(
                    EventParam("exception", Json.encodeToJsonElement(input.exception.toString()))
                )), true, null))
        })
    }
}
