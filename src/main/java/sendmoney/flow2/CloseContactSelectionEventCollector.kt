/*
 * Converts each upstream value into one fixed LogEventCommand and forwards it to the wrapped
 * downstream collector; no field of the event is read, so every command is identical and has no
 * params.
 */
package sendmoney.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.FlowCollector

class CloseContactSelectionEventCollector<T>(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException here, which ends the collection with
        // that error.
        val event = value as WalletSendMoneyEvents.CloseContactSelectionModeRequested
        downstream.emit(
            LogEventCommand(
                eventInfo = EventInfo(
                    name = "CloseContactSelectionModeRequested",
                    group = "/WalletSendMoney",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("wallet", "send-money"),
                    params = emptyList(),
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
        )
    }
}
