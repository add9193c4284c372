package viewmodel

import analytics2.LogEventCommand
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
            // The cast throws ClassCastException, ending collection, if upstream emits anything
            // but ChangeCurrentPage, including null.
            val cmd = value as WalletBuyAirtimeEvents.ChangeCurrentPage
            val info = EventInfo(
                name = "ChangeCurrentPage",
                category = "/WalletBuyAirtime",
                productType = "UNKNOWN",
                version = 1,
                tags = listOf("wallet", "airtime"),
                params = listOf(EventParam("page", Json.encodeToString(cmd.page.name)))
            )
            downstream.emit(LogEventCommand(info, true, null))
        }
    }
}
