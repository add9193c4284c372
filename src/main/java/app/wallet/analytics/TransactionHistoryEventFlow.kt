/*
 * Turns each item from the upstream transaction-history flow into an analytics log command that
 * carries the account number. It emits one command per upstream item, and it does this lazily,
 * only when a downstream collector subscribes.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class TransactionHistoryEventFlow(private val upstream: TransactionHistoryFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event ->
            val updated = event as WalletEvents.Home.TransactionHistoryUpdated
            val logEventCommand = LogEventCommand(
                EventInfo(
                    "TransactionHistoryUpdated",
                    "/WalletEvents",
                    "UNKNOWN",
                    1,
                    listOf("wallet"),
                    listOf(
                        EventParam("accountNumber", Json.encodeToJsonElement(updated.accountNumber))
                    )
                ),
                true,
                null
            )
            collector.emit(logEventCommand)
        }
    }
}
