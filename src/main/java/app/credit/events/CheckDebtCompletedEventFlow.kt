/*
 * Turns each check-debt-completed notification from the upstream filter into one analytics log
 * command. Collecting this flow collects the upstream and casts every item. It then builds a
 * LogEventCommand whose JSON parameters hold the silent-request flag and a text summary of the
 * debt result, and emits it downstream before taking the next item.
 */
package app.credit.events

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import app.credit.usecase.CheckDebtBalanceResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class CheckDebtCompletedEventFlow(
    val upstream: CheckDebtCompletedFilter
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // This assumes the upstream sends only CheckDebtCompleted; any other value, or
                // null, throws here and ends collection.
                val notification = value as CreditStoreEvents.CheckDebtCompleted
                // The result becomes a string whose prefix names its case, such as
                // "UnknownResponse: " plus the message, or "Success: " plus the debt. Unavailable
                // is logged as "Unknown" with no detail.
                val command = LogEventCommand(
                    EventInfo(
                        "CreditCheckDebtCompleted",
                        "/CreditStoreEvents",
                        "USER",
                        1,
                        listOf("telecom", "credit"),
                        listOf(
                            EventParam(
                                "wasRequestedSilently",
                                Json.encodeToJsonElement<Boolean>(notification.wasRequestedSilently)
                            ),
                            EventParam(
                                "result",
                                Json.encodeToJsonElement<String>(
                                    when (val result = notification.result) {
                                        is CheckDebtBalanceResult.USSDFailure -> "USSDFailure: ${result.value.describe()}"
                                        is CheckDebtBalanceResult.Success -> "Success: ${result.debt}"
                                        is CheckDebtBalanceResult.Unavailable -> "Unknown"
                                        is CheckDebtBalanceResult.UnknownResponse -> "UnknownResponse: ${result.message}"
                                    }
                                )
                            ),
                        )
                    ),
                    true,
                    null,
                )
                // Emits one command per upstream item, in arrival order.
                collector.emit(command)
            }
        })
    }
}
