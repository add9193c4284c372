/*
 * Wraps an upstream flow of refresh-request events and maps each item, as it arrives, to one
 * LogEventCommand for the downstream collector. collect subscribes the nested collector to
 * upstream, so no work happens until something collects this flow, and each collect starts a fresh
 * upstream collection. The nested collector holds only the downstream collector, so items pass
 * through one at a time in upstream order.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

// Turns each transaction history refresh request into a forced analytics event.
class RefreshHistoryFlow(
    upstream: RefreshTransactionHistoryFilter,
) : Flow<LogEventCommand> {
    /**
     * Held as Flow<Any?> so the nested collector can stay generic and narrow each value itself.
     */
    @JvmField
    val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Suspends until upstream completes, and any exception thrown in emit propagates out of
        // this call.
        upstream.collect(RefreshHistoryCollector<Any?>(collector))
    }

    class RefreshHistoryCollector<T>(
        @JvmField val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value of any other type throws here and ends the collection, unlike the filtering
            // in WalletChangePinFailedFilterFlow.
            val requested = value as WalletEvents.Home.RefreshTransactionHistoryRequested
            // Only the accountNumber param depends on the input, encoded through
            // kotlinx.serialization into a JsonElement; name, group, trigger, priority and tags
            // are the same for every event.
            collector.emit(
                LogEventCommand(
                    eventInfo =
                        EventInfo(
                            name       = "RefreshTransactionHistoryRequested",
                            group       = "/WalletEvents",
                            trigger     = "UNKNOWN",
                            priority    = 1,
                            tags       = listOf("wallet"),
                            params = listOf(
                                EventParam("accountNumber", Json.encodeToJsonElement(requested.accountNumber)),
                            ),
                        ),
                    logToFirebase = true,
                    firebaseEventName = null,
                ),
            )
        }
    }
}
