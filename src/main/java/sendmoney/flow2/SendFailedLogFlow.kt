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

/** Turns each failed send into an analytics log command. */
class SendFailedLogFlow(
    private val upstream: SendFailedFlow,
) : Flow<LogEventCommand> {
    /**
     * Each collect re-collects the upstream, giving one command per failure in upstream order.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.filterIsInstance<WalletSendMoneyEvents.SendFailed>().collect(object : FlowCollector<WalletSendMoneyEvents.SendFailed> {
            // The failure is logged as the result of describe(), encoded to a JSON element, not as
            // the failure object itself. Emitting here suspends the upstream until the downstream
            // accepts the command.
            override suspend fun emit(value: WalletSendMoneyEvents.SendFailed) =
                collector.emit(
                    LogEventCommand(
                        EventInfo(
                            name = "SendFailed",
                            group = "/WalletSendMoney",
                            trigger = "UNKNOWN",
                            priority = 1,
                            tags = listOf("wallet", "send-money", "failure"),
                            params = listOf(
                                EventParam("failure", Json.encodeToJsonElement(value.failure.describe())),
                            ),
                        ),
                        true,
                        null,
                    )
                )
        })
    }
}
