package sendmoney.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one log command per source event, in source order.
 */
class WalletConfigSetLogFlow(private val source: WalletConfigSetFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(WalletConfigSetMapper(collector))
    }

    // Turns each WalletConfigSet event into an analytics log command.
    class WalletConfigSetMapper(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any value other than WalletConfigSet makes this cast throw ClassCastException, which
            // aborts the whole collection.
            val event = value as WalletSendMoneyEvents.WalletConfigSet
            // Every event maps to the same fixed command, with privateData true and data null.
            val logCommand = LogEventCommand(
                eventInfo = EventInfo(
                    name = "WalletConfigSet",
                    group = "/WalletSendMoney",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("wallet", "send-money"),
                    params = emptyList()
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
            collector.emit(logCommand)
        }
    }
}
