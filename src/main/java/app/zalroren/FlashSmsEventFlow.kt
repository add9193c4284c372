/*
 * Adapts the upstream preference-change source into a flow of log commands. Each collect starts a
 * fresh collection of the upstream, wrapping the caller's collector in a FlashSmsEventCollector.
 */
package app.zalroren

import analytics2.LogEventCommand
import app.ephone.defaultsms.store.zalroRen.FlashSmsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlashSmsEventFlow(
    private val upstream: UserChangedFlashSmsFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>
    ) = (upstream as Flow<FlashSmsEvent.UserChangedFlashSmsPreference>).collect(
        FlashSmsEventCollector(collector)
    )
}
