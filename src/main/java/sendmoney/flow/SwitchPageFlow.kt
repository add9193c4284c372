/*
 * Logs each page change in the send-money flow as an analytics command. Collecting this flow
 * collects the upstream, keeps only BankSendMoneyEvents.SwitchToPage values, and maps each one to
 * a LogEventCommand through a private collector.
 */
package sendmoney.flow

import kotlinx.coroutines.flow.filterIsInstance
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class SwitchPageFlow(
    private val upstream: SwitchToPageFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.filterIsInstance<BankSendMoneyEvents.SwitchToPage>().collect(SwitchPageCollector(collector))
    }

    private class SwitchPageCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BankSendMoneyEvents.SwitchToPage> {
        override suspend fun emit(value: BankSendMoneyEvents.SwitchToPage) {
            // The page is recorded through its name property as a JSON string. The tags carry no
            // outcome label, unlike the tags on the success and failure events.
            val switchToPageEvent = EventInfo(
                name = "SwitchToPage",
                group = "/BankSendMoneyEvents",
                trigger = "UNKNOWN",
                priority = 1,
                tags = listOf("bank", "send-money"),
                params = listOf(
                    EventParam("page", Json.encodeToJsonElement(value.page.name))
                )
            )
            // Emit suspends until the downstream takes the command, so commands keep the order of
            // the page switches.
            collector.emit(
                LogEventCommand(
                    eventInfo = switchToPageEvent,
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
