/*
 * Turns each upstream value into one fixed LogEventCommand for a successful PIN change and hands
 * it to the wrapped collector; ChangePinSuccessFlow collects its upstream through this class.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector -- inner collector that casts each value to
 * WalletEvents.Home.ChangePinSuccessful and converts it into LogEventCommand.
 */
class ChangePinSuccessCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws for null or any other type, so the upstream must already deliver only
        // ChangePinSuccessful values.
        val successful = value as WalletEvents.Home.ChangePinSuccessful
        // Every field is constant and nothing from the event reaches the command, so each success
        // logs the same command.
        collector.emit(
            LogEventCommand(
                eventInfo = EventInfo(
                    name = "ChangePinSuccessful",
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
