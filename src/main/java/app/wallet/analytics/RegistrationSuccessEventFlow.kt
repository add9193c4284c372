/*
 * Maps each successful-registration event from the upstream flow to one analytics log command.
 * Collection wraps the downstream collector in a private adapter. The adapter casts the value,
 * builds an EventInfo tagged wallet, register and success, and emits a LogEventCommand for it.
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

internal class RegistrationSuccessEventFlow(
    private val upstream: RegistrationSuccessFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RegistrationSuccessCollector(collector))
    }

    private class RegistrationSuccessCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A value of any other type throws ClassCastException here, which stops the whole
            // collection.
            val event = value as WalletEvents.RegisterForWallet.RegistrationSuccessful
            val info = EventInfo(
                name = "RegistrationSuccessful",
                group = "/WalletEvents",
                trigger = "UNKNOWN",
                priority = 1,
                tags = listOf("wallet", "register", "success"),
                params = listOf(
                    EventParam(
                        "walletAccount",
                        Json.Default.encodeToJsonElement(event.walletAccount.configId),
                    ),
                ),
            )
            collector.emit(LogEventCommand(info, true, null))
        }
    }
}
