/*
 * Turns each value collected from a RefreshBalanceFilterFlow into one LogEventCommand under the
 * "wallet" filter. The nested collector wraps the downstream collector and does this work, and
 * nothing runs until collect is called.
 */
package app.wallet.analytics

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.Json

class ChildBalanceRefreshFlow(
    val upstream: RefreshBalanceFilterFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // A new collector wraps each caller's collector, so separate collections share no state.
        val flowCollector = ChildBalanceRefreshCollector<Any?>(collector)
        upstream.collect(flowCollector)
    }

    // Turns each child balance refresh request into an analytics log command
    // carrying the JSON-encoded account phone number.
    class ChildBalanceRefreshCollector<T>(
        val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast is unchecked, so every upstream value must be this event type, or emit
            // throws ClassCastException and ends the collection.
            val childFilter = value as WalletEvents.Home.RefreshChildAccountBalanceRequested

            val filterList = listOf("wallet")
            val paramValue = childFilter.accountPhoneNumber
            val paramKey = "accountPhoneNumber"

            // The only parameter holds the phone number, encoded to a JsonElement with the default
            // Json instance.
            val paramList = listOf(
                EventParam(
                    paramKey, Json.encodeToJsonElement(paramValue)
                )
            )

            val eventInfo = EventInfo("RefreshChildAccountBalanceRequested", "/WalletEvents", "UNKNOWN", 1, filterList, paramList)

            val logCmd = LogEventCommand(eventInfo, true, null)
            downstream.emit(logCmd)
        }
    }
}
