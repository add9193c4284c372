/*
 * Converts each SwitchToPage value into a LogEventCommand whose only parameter records the target
 * page, then emits it to the wrapped downstream collector. The cast fails with ClassCastException
 * for any other value type.
 */
package sendmoney.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class SwitchToPageEventCollector<T>(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val event = value as WalletSendMoneyEvents.SwitchToPage
        // The page is encoded as the JSON string of event.page.toString(), so the parameter is a
        // string primitive whatever type page has.
        downstream.emit(
            LogEventCommand(
                eventInfo = EventInfo(
                    name = "SwitchToPage",
                    group = "/WalletSendMoney",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("wallet", "send-money"),
                    params = listOf(
                        EventParam(
                            name = "page",
                            value = Json.encodeToJsonElement(event.page.toString())
                        )
                    )
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
        )
    }
}
