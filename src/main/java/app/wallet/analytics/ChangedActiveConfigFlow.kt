/*
 * Turns each value from an ActiveConfigChangedFlow into one LogEventCommand for a
 * ChangedActiveConfig wallet event. Collecting wraps the downstream collector, so each upstream
 * value produces exactly one command. Each command is flagged for Firebase logging and has no
 * custom Firebase event name.
 */
package app.wallet.analytics

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChangedActiveConfigFlow(private val upstream: ActiveConfigChangedFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            ChangedActiveConfigCollector(
                collector
            )
        )
    }

    private class ChangedActiveConfigCollector<T>(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast's result is unused, so its only effect is a check. Any upstream value that
            // is not ChangedActiveConfig throws ClassCastException and ends the collection.
            value as WalletEvents.ChangedActiveConfig

            // No data is taken from value, so every emission is an identical command built from
            // constant event info.
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(
                        "ChangedActiveConfig",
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
