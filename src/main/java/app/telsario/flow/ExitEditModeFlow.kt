/*
 * Turns each exit-edit-mode event from the upstream flow into a command that logs an analytics
 * event. Every upstream value yields exactly one command, in order, with no filtering or
 * buffering. Collection is cold, so each collect call collects the upstream again.
 */
package app.telsario.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExitEditModeFlow(
    private val upstream: ExitEditModeEventFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ExitEditModeCollector(collector))
    }

    private class ExitEditModeCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<FullDialerPadEvent.ExitEditMode> {

        override suspend fun emit(value: FullDialerPadEvent.ExitEditMode) {
            // The command is built only from constants, and the incoming event's contents are
            // never read, so every emitted command is identical.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "ExitEditMode",
                        "/FullTelsaRioEvent",
                        "UNKNOWN",
                        1,
                        listOf("dialer-pad"),
                        listOf(),
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
