package sendmoney.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/** Turns each preferred-wallet selection into an analytics log command. */
class PreferredWalletSelectedLogFlow(
    private val upstream: PreferredWalletSelectedFlow,
) : Flow<LogEventCommand> {
    /**
     * Each call to collect starts a fresh collection of the upstream, so two collectors each see
     * every selection and each log it.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<WalletSendMoneyEvents.PreferredWalletSelected> {
            // Emits inside the upstream's collector, so the upstream waits until the command is
            // accepted. Only the config's id is logged, encoded as a JSON element.
            override suspend fun emit(value: WalletSendMoneyEvents.PreferredWalletSelected) =
                collector.emit(
                    LogEventCommand(
                        EventInfo(
                            name = "PreferredWalletSelected",
                            group = "/WalletSendMoney",
                            trigger = "UNKNOWN",
                            priority = 1,
                            tags = listOf("wallet", "send-money"),
                            params = listOf(
                                EventParam("config", Json.encodeToJsonElement(value.config.id)),
                            ),
                        ),
                        true,
                        null,
                    )
                )
        })
    }
}
