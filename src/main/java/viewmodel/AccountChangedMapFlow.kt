/*
 * Maps account-change events from the AccountChangedFilter upstream into analytics LogEventCommand
 * values. Collecting this flow collects the upstream through a wrapping collector, so each value
 * is cast, described by a fixed EventInfo and emitted downstream within the same emit call.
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

class AccountChangedMapFlow(
    private val upstream: AccountChangedFilter
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(AccountChangedMapCollector(collector))
    }

    private class AccountChangedMapCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any other value type fails this cast with a ClassCastException, which ends the
            // collection.
            val cmd = value as WalletBuyAirtimeEvents.AccountChanged
            // The account id is the only event parameter, serialized to a JSON element.
            val info = EventInfo(
                "AccountChanged",
                "/WalletBuyAirtime",
                "UNKNOWN",
                1,
                listOf("wallet", "airtime"),
                listOf(EventParam("account", Json.encodeToJsonElement(cmd.account.id)))
            )
            downstream.emit(LogEventCommand(info, true, null))
        }
    }
}
