package sendmoney.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/** Turns each successful send into an analytics log command. */
class SendSuccessfulLogFlow(
    private val upstream: SendSuccessfulFlow,
) : Flow<LogEventCommand> {
    /**
     * Each collect re-collects the upstream. One command is emitted per success, in upstream
     * order, with no buffering.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.filterIsInstance<WalletSendMoneyEvents.SendSuccessful>().collect(object : FlowCollector<WalletSendMoneyEvents.SendSuccessful> {
            // amount and accountId are encoded as they are, and the wallet only by its id. Because
            // emit runs inside the upstream's collector, a slow or failing downstream also holds
            // up or fails the upstream.
            override suspend fun emit(value: WalletSendMoneyEvents.SendSuccessful) =
                collector.emit(
                    LogEventCommand(
                        EventInfo(
                            name = "SendSuccessful",
                            group = "/WalletSendMoney",
                            trigger = "UNKNOWN",
                            priority = 1,
                            tags = listOf("wallet", "send-money", "success"),
                            params = listOf(
                                EventParam("amount", Json.encodeToJsonElement(value.amount)),
                                EventParam("sentToWallet", Json.encodeToJsonElement(value.sentToWallet.id)),
                                // The sender may be absent, in which case a JSON null is logged.
                                EventParam("sender", Json.encodeToJsonElement(value.result.balanceAfter?.phoneNumber)),
                                EventParam("accountId", Json.encodeToJsonElement(value.accountId)),
                            ),
                        ),
                        true,
                        null,
                    )
                )
        })
    }
}
