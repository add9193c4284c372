/*
 * Turns each refresh-failure event from the upstream filter into one analytics log command.
 * Collecting this flow collects the upstream through a private adapter collector. The adapter
 * casts each value, builds an EventInfo with a fixed name, group, trigger, priority and tag, and
 * emits a LogEventCommand downstream in the same coroutine.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.serialization.serializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf
import kotlinx.serialization.json.encodeToJsonElement

internal class RefreshChildBalanceFailedFlow(
    private val upstream: RefreshChildBalanceFailedFilter,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RefreshChildBalanceFailedCollector(collector))
    }

    private class RefreshChildBalanceFailedCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Values are cast, not filtered, so a value of any other type throws
            // ClassCastException and ends the collection.
            val event = value as WalletEvents.Home.RefreshChildAccountBalanceFailed
            val info = EventInfo(
                name = "RefreshChildAccountBalanceFailed",
                group = "/WalletEvents",
                trigger = "UNKNOWN",
                priority = 1,
                tags = listOf("wallet"),
                params = listOf(
                    EventParam("accountNumber", Json.Default.encodeToJsonElement(event.accountNumber)),
                    EventParam("failure", Json.Default.encodeToJsonElement(Json.Default.serializersModule.serializer(typeOf<String>()), event.failure.describe())),
                ),
            )
            collector.emit(LogEventCommand(info, true, null))
        }
    }
}
