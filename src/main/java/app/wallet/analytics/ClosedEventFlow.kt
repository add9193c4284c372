/*
 * Turns each value from a ClosedEventFilterFlow into one LogEventCommand for a Closed wallet
 * event. Each collect call wraps the downstream collector, so upstream values map one to one onto
 * logging commands. Each command is flagged for Firebase logging and carries no custom Firebase
 * event name.
 */
package app.wallet.analytics

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClosedEventFlow(private val upstream: ClosedEventFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            ClosedEventCollector(
                collector
            )
        )
    }

    private class ClosedEventCollector<T>(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The result is discarded, so this cast only acts as a check. A value that is not
            // WalletEvents.Closed throws ClassCastException and ends the collection.
            value as WalletEvents.Closed

            // The value contributes nothing to the command, so every Closed event logs the same
            // constant event info.
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "Closed",
                        "/WalletEvents",
                        "UNKNOWN",
                        1,
                        listOf("wallet"),
                        emptyList()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
