/*
 * Turns each value from the upstream preferred-wallet flow into one analytics LogEventCommand.
 * Each collect wraps the caller's collector in a private Collector. The Collector casts the value
 * to SetUserPreferredWallet and encodes the chosen config's id to JSON as a "config" parameter. It
 * then emits the command downstream within the same collect call.
 */
package torsato

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.selector.WalletSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.Json

/**
 * 从 [PreferredWalletFlow] 生成一个新的流, 用于当可能发生 [WalletSelectorEvents.SetUserPreferredWallet] 事件时发出 [LogEventCommand]。
 * */
public class SetPreferredWalletFlow(
    private val upstream: PreferredWalletFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(Collector(collector))
    }

    /**
     * One instance is created per collect call and only forwards to the caller's collector.
     */
    private class Collector<T>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any other value type throws ClassCastException here, aborting collection.
            value as WalletSelectorEvents.SetUserPreferredWallet

            // The default Json instance is used; encodeToJsonElement picks the id's serializer
            // from its static type.
            val jsonConfig = Json

            // The event info matches the clear event apart from its name and the single config
            // parameter.
            val logEvent = LogEventCommand(
                eventInfo = EventInfo(
                    "SetUserPreferredWallet",
                    "/DalreNor",
                    "UNKNOWN",
                    1,
                    listOf("wallet", "selector"),
                    listOf(
                        EventParam(
                            name = "config",
                            value = jsonConfig.encodeToJsonElement(value.config.id),
                        ),
                    ),
                ),
                true,
                null,
            )

            downstream.emit(logEvent)
        }
    }
}
