/*
 * Turns each TransferInitiated store event into one analytics LogEventCommand that carries the
 * details of the transfer, in upstream order. collect wraps the caller's collector and runs one
 * upstream collection with it, so events become commands only while something collects.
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

class MapTransferInitiatedFlow(private val upstream: Flow<BalanceTransferStoreEvents.TransferInitiated>) :
    Flow<LogEventCommand> {
    suspend override fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(MapTransferInitiatedCollector<Any?>(collector))
    }
    class MapTransferInitiatedCollector<T>(private val downstream: FlowCollector<LogEventCommand>) :
        FlowCollector<BalanceTransferStoreEvents.TransferInitiated> {
        suspend override fun emit(value: BalanceTransferStoreEvents.TransferInitiated) {
            // Three parameters are built in a fixed order: forNumber, amount, then source. Each is
            // JSON-encoded through kotlinx.serialization, which throws if the value's type has no
            // serializer. source is logged as its name string, not as the object.
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                    "TransferInitiated",
                    "/BalanceTransferStoreEvents",
                    "UNKNOWN",
                    1,
                    listOf("telecom", "balance-transfer"),
                    listOf<EventParam>(
                        EventParam(name = "forNumber", value = Json.encodeToJsonElement(value.forNumber)),
                        EventParam(name = "amount", value = Json.encodeToJsonElement(value.amount)),
                        EventParam(name = "source", value = Json.encodeToJsonElement(value.source.name)),
                    ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
