/*
 * Converts each upstream value into one analytics log command and passes it to the wrapped
 * collector. It keeps no state between values, and BalanceTransferEventFlow wraps each downstream
 * collector in a new instance.
 */
package app.balance_transfer.store

import analytics2.LogEventCommand
import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferStoreEvents
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.FlowCollector

class BalanceTransferEventCollector<T>(
    private val collector: FlowCollector<LogEventCommand>,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a TransferFailed, because any other type makes this cast throw
        // ClassCastException.
        val v = value as BalanceTransferStoreEvents.TransferFailed

        // The event description is fixed, so every failure produces the same EventInfo.
        val eventInfo = EventInfo(
            "BalanceTransferFailed",
            "/BalanceTransferStoreEvents",
            "USER",
            1,
            listOf("telecom", "balance-transfer", "failure"),
            emptyList()
        )

        // The flags send the event to Firebase only.
        collector.emit(
            LogEventCommand(
                eventInfo = eventInfo,
                logToFirebase = true,
                logToEPhone = false,
            )
        )


    }
}
