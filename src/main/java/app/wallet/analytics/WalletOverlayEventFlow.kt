/*
 * Converts each upstream overlay state change into an analytics log command that records whether
 * the overlay is shown. It emits one command per upstream item.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class WalletOverlayEventFlow(private val upstream: OverlayStateFlow,) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event ->
            val changed = event as WalletEvents.WalletOverlayStateChanged
            val logEventCommand = LogEventCommand(
            EventInfo(
                "WalletOverlayStateChanged",
                "/WalletEvents",
                "UNKNOWN",
                1,
                listOf("wallet"),
                listOf(
                    EventParam("show", Json.encodeToJsonElement(changed.show))
                )
            ),
            true,
            null
        )
        // Emission happens inside the upstream collect block, so each command is delivered before
        // the next upstream item is taken.
        collector.emit(logEventCommand)
               }
    }
}
