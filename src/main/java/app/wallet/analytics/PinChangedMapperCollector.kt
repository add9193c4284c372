/*
 * Maps each incoming value to one fixed LogEventCommand for a PIN change, flagged for Firebase
 * logging with no Firebase event name set.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

class PinChangedMapperCollector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // For any value that is not WalletEvents.LinkWallet.PinChanged, this cast throws
        // ClassCastException out of emit, which ends collection; nothing from the value goes into
        // the event.
        value as WalletEvents.LinkWallet.PinChanged
        // Every field is a constant, so each emitted command carries the same content.
        downstream.emit(
            LogEventCommand(
                eventInfo = EventInfo(
                    name = "PinChanged",
                    group = "/WalletEvents",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("wallet"),
                    params = emptyList(),
                ),
                logToFirebase = true,
                firebaseEventName = null,
            )
        )
    }
}
