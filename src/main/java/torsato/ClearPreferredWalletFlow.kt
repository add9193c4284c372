/*
 * Adapts the upstream filter into a flow of analytics commands. Each collect wraps the caller's
 * collector in a private Collector, and upstream values pass through it. The Collector casts each
 * value to ClearUserPreferredWallet and emits one fixed LogEventCommand downstream in the same
 * coroutine.
 */
package torsato

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.selector.WalletSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 从 [ClearPreferredWalletFilter] 生成一个新的流, 用于当可能发生 [WalletSelectorEvents.ClearUserPreferredWallet] 事件时发出 [LogEventCommand]。
 * */
public class ClearPreferredWalletFlow(
    private val upstream: ClearPreferredWalletFilter,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(Collector(collector))
    }

    /**
     * T is left open so this can be handed to upstream.collect; only the cast in emit checks the
     * real type.
     */
    private class Collector<T>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any other value type throws ClassCastException here, which ends the whole
            // collection.
            value as WalletSelectorEvents.ClearUserPreferredWallet

            val logEvent = LogEventCommand(
                eventInfo = EventInfo(
                    "ClearUserPreferredWallet",
                    "/DalreNor",
                    "UNKNOWN",
                    1,
                    listOf("wallet", "selector"),
                    emptyList(),
                ),
                true,
                null,
            )

            downstream.emit(logEvent)
        }
    }
}
