/*
 * Turns each ShowContentAccepted event into one fixed LogEventCommand with no parameters, logged
 * to Firebase. No data from the event itself goes into the command.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

class ShowContentAcceptedCollector<T>(private val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is used only as a type check: any value that is not a ShowContentAccepted
        // throws ClassCastException and ends the collection.
        value as WalletEvents.Home.ShowContentAccepted
        collector.emit(
            LogEventCommand(
                eventInfo = EventInfo(
                    name = "ShowContentAccepted",
                    group = "/WalletEvents",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("wallet", "success"),
                    params = emptyList()
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
        )
    }
}
