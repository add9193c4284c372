/*
 * Turns each AmountChanged store event into exactly one analytics LogEventCommand, in upstream
 * order. The flow does no work until it is collected. Each collect call wraps the given collector
 * and runs a fresh upstream collection through it, so two collectors mean two upstream
 * collections.
 */
package app.balance_transfer.store

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class MapAmountChangedFlow(private val upstream: Flow<BalanceTransferStoreEvents.AmountChanged>) :
    Flow<LogEventCommand> {
    suspend override fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(MapAmountChangedCollector<Any?>(collector))
    }
    class MapAmountChangedCollector<T>(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<BalanceTransferStoreEvents.AmountChanged> {
        /**
         * Only amount varies between commands, and the other arguments are literals.
         * Json.encodeToJsonElement needs a serializer for the type of amount and throws if there
         * is none, and that exception reaches the collector.
         */
        suspend override fun emit(value: BalanceTransferStoreEvents.AmountChanged) {
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                    "AmountChanged",
                    "/BalanceTransferStoreEvents",
                    "UNKNOWN",
                    1,
                    listOf("telecom", "balance-transfer"),
                    listOf<EventParam>(
                        EventParam(name = "amount", value = Json.encodeToJsonElement(value.amount)),
                    ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
