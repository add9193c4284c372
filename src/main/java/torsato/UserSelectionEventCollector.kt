/*
 * Logs each UserSelectionInitiated event as one analytics command tagged wallet and selector,
 * emitted to the wrapped downstream collector.
 */
package torsato

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.selector.WalletSelectorEvents.UserSelectionInitiated
import kotlinx.coroutines.flow.FlowCollector

internal class UserSelectionEventCollector(private val downstream: FlowCollector<LogEventCommand>) :
    FlowCollector<UserSelectionInitiated> {
    override suspend fun emit(value: UserSelectionInitiated) {
        val tags = listOf("wallet", "selector")

        // No field of the incoming event is read, so every such event yields an identical command
        // with no parameters.
        val params = emptyList<EventParam>()

        val event =
            EventInfo("UserSelectionInitiated", "/DalreNor", "UNKNOWN", 1, tags, params)

        downstream.emit(LogEventCommand(event, true, null))
    }
}
