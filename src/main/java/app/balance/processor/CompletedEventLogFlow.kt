package app.balance.processor

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.telecom.balance.state.BalanceRequestEvents
import balance.BalanceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Maps each Completed event to one analytics command. The when branches are exhaustive, so a new
 * BalanceResult subtype will not compile until it is handled here.
 */
class CompletedEventLogFlow(
        private val upstream: CompletedEventFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CompletedEventCollector(collector))
    }

    class CompletedEventCollector(
            private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BalanceRequestEvents.Completed> {

        override suspend fun emit(value: BalanceRequestEvents.Completed) {
            // amount is always a string: a value of 12.5 becomes "12.5". Postpaid reports
            // availableCreditAmount, and NoBalance sends "Unknown" for both amount and currency.
            val event = EventInfo(
                    "BalanceRequestSucceeded",
                    "/BalanceRequestEvents",
                    "USER",
                    1,
                    listOf("telecom", "balance-request", "success"),
                    listOf(
                            EventParam("amount", Json.encodeToJsonElement(when(val res = value.result) {
                                is BalanceResult.Success -> "${res.amount}"
                                is BalanceResult.SuccessPostpaid -> "${res.availableCreditAmount}"
                                is BalanceResult.NoBalance -> "Unknown"
                            })),
                            EventParam("currency", Json.encodeToJsonElement(when(val res = value.result) {
                                is BalanceResult.Success -> res.currency
                                is BalanceResult.SuccessPostpaid -> res.currency
                                is BalanceResult.NoBalance -> "Unknown"
                            })),
                            EventParam("shouldShowResult", Json.encodeToJsonElement(value.shouldShowResult))
                    )
            )
            collector.emit(LogEventCommand(event, true, null))
        }

    }

}
