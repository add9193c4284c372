/*
 * Turns each upstream RecipientAccountOwnerFailed event into an analytics LogEventCommand that
 * carries the failure's description as a JSON parameter. collect wraps the downstream collector in
 * a private adapter, so nothing runs until collection starts, and values are forwarded in upstream
 * order.
 */
package sendmoney.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendMoneyEventMapFlow(
    private val upstream: RecipientOwnerFailedFilter,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RecipientFailureCollector(collector))
    }

    private class RecipientFailureCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast throws ClassCastException for any other value, so the upstream filter must
            // emit only RecipientAccountOwnerFailed.
            value as BankSendMoneyEvents.RecipientAccountOwnerFailed
            // The bankFailure description is encoded with the default Json instance, so its type
            // must be serializable.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        name = "RecipientAccountOwnerFailed",
                        group = "/BankSendMoneyEvents",
                        trigger = "UNKNOWN",
                        priority = 1,
                        tags = listOf("bank", "send-money", "failure"),
                        params = listOf(
                            EventParam(
                                "bankFailure",
                                Json.encodeToJsonElement(value.bankFailure.describe()),
                            ),
                        ),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
