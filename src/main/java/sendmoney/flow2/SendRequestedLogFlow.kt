package sendmoney.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

/** Turns each send request into an analytics log command without parameters. */
class SendRequestedLogFlow(
    private val upstream: SendRequestedFlow,
) : Flow<LogEventCommand> {
    /**
     * Each collect re-collects the upstream, so every collector gets its own command per request,
     * in upstream order.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.filterIsInstance<WalletSendMoneyEvents.SendRequested>().collect(object : FlowCollector<WalletSendMoneyEvents.SendRequested> {
            // Nothing from the event is logged, so params stays empty. An exception thrown
            // downstream propagates back into the upstream's emit.
            override suspend fun emit(value: WalletSendMoneyEvents.SendRequested) =
                collector.emit(
                    LogEventCommand(
                        EventInfo(
                            name = "SendRequested",
                            group = "/WalletSendMoney",
                            trigger = "UNKNOWN",
                            priority = 1,
                            tags = listOf("wallet", "send-money", "request"),
                            params = emptyList(),
                        ),
                        true,
                        null,
                    )
                )
        })
    }
}
