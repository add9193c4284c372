/*
 * Maps page-change events from the ChangeCurrentPageFilter upstream into analytics LogEventCommand
 * values. Each collection of this flow collects the upstream anew through a wrapping collector,
 * which casts every value, builds a fixed EventInfo and emits it downstream before the upstream
 * can send its next value.
 */
package viewmodel

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PageChangedMapFlow(
    private val upstream: ChangeCurrentPageFilter
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(PageChangedMapCollector(collector))
    }

    private class PageChangedMapCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A value of any other type throws ClassCastException here.
            val cmd = value as WalletBuyAirtimeEvents.ChangeCurrentPage
            // The page name, serialized to a JSON element, is the only event parameter.
            val info = EventInfo(
                "ChangeCurrentPage",
                "/WalletBuyAirtime",
                "UNKNOWN",
                1,
                listOf("wallet", "airtime"),
                listOf(EventParam("page", Json.encodeToJsonElement(cmd.page.name)))
            )
            downstream.emit(LogEventCommand(info, true, null))
        }
    }
}
