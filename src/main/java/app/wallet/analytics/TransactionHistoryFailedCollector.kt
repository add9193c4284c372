/*
 * Maps each RefreshTransactionHistoryFailed event to one LogEventCommand with the same constant
 * fields as ConfigRefreshRequestCollector, plus two params taken from the event.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.ephone.wallet.core.state.WalletEvents
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class TransactionHistoryFailedCollector(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<WalletEvents.Home.RefreshTransactionHistoryFailed> {
    override suspend fun emit(value: WalletEvents.Home.RefreshTransactionHistoryFailed) {
        // accountNumber is encoded as it is, while failure is first reduced to its describe()
        // result; both go through the default Json instance, so their types need serializers or
        // encoding throws before anything is emitted.
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "RefreshTransactionHistoryFailed",
                    "/WalletEvents",
                    "UNKNOWN",
                    1,
                    listOf("wallet"),
                    listOf(
                        EventParam("accountNumber", Json.encodeToJsonElement(value.accountNumber)),
                        EventParam("failure", Json.encodeToJsonElement(value.failure.describe())),
                    ),
                ),
                true,
                null,
            ),
        )
    }
}
