/*
 * Transfer requests are logged as analytics commands, and unlike the other store event flows this
 * one copies a value from the event into the command. collect routes upstream events through
 * TransferRequestedCollector. Its emit builds an EventInfo with a single withSimSubscription
 * parameter and forwards the resulting LogEventCommand downstream, one command per event.
 */
package app.balance_transfer.store

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class TransferRequestedEventFlow(
    @JvmField val upstream: TransferRequestedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(TransferRequestedCollector(collector))
    }

    class TransferRequestedCollector(
        @JvmField val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BalanceTransferStoreEvents.TransferRequested> {

        override suspend fun emit(value: BalanceTransferStoreEvents.TransferRequested) {

            // withSimSubscription goes through toString before JSON encoding, so the parameter is
            // always a JSON string: if it held true, the logged value would be the string "true",
            // not a JSON boolean.
            val eventInfo = EventInfo(

                "TransferRequested",
                "/BalanceTransferStoreEvents",
                "UNKNOWN",
                1,

                listOf(
                    "telecom",
                    "balance-transfer",
                    "request"
                ),

                listOf(

                    EventParam(
                        "withSimSubscription",
                        Json.encodeToJsonElement(value.withSimSubscription.toString())
                    )
                )
            )

            val command = LogEventCommand(
                eventInfo,
                true,
                null
            )

            collector.emit(command)
        }
    }
}
