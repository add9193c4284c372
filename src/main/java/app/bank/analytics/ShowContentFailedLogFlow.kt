/*
 * Turns each ShowContentFailed event from the upstream into a LogEventCommand with a fixed event
 * name, path and three tags, plus the failure reason as a JSON parameter.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.Json

class ShowContentFailedLogFlow(upstream: ShowContentFailedFlow) : Flow<LogEventCommand> {
    @JvmField
    val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect {
            // Every upstream item must be a ShowContentFailed; any other item makes this cast
            // throw ClassCastException, which ends the collection.
            val failed = it as BankEvents.Home.ShowContentFailed
            // The reason is serialized with the default Json instance, so its runtime type must
            // have a kotlinx serializer, or encoding throws.
            collector.emit(LogEventCommand(
                EventInfo(
                    "ShowContentFailed",
                    "/bank",
                    "UNKNOWN",
                    1,
                    listOf(
                        "bank",
                        "home",
                        "failure"
                    ),
                    listOf(
                        EventParam("reason", Json.encodeToJsonElement(failed.reason))
                    )
                ),
                true,
                null
            ))
        }
    }
}
