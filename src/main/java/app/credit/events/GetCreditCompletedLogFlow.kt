package app.credit.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.credit.usecase.GetCreditResult
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

internal class GetCreditCompletedLogFlow(
    private val upstream: Flow<CreditStoreEvents.GetCreditCompleted>
) : Flow<LogEventCommand> {

    /**
     * Commands go out one at a time, since emit suspends until downstream has handled each one.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(GetCreditCompletedCollector(collector))
    }

    private class GetCreditCompletedCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<CreditStoreEvents.GetCreditCompleted> {

        override suspend fun emit(value: CreditStoreEvents.GetCreditCompleted) {
            // The when is used as an expression, so it must cover every GetCreditResult case. A
            // new result type needs a label here before this compiles. For example,
            // UnknownResponse with message "x" is logged as "UnknownResponse: x".
            val result = when (val creditResult = value.result) {
                is GetCreditResult.Success -> "Success"
                is GetCreditResult.USSDFailure -> "USSDFailure: ${creditResult.value.describe()}"
                is GetCreditResult.Ineligible -> "Ineligible"
                GetCreditResult.Unavailable -> "Unavailable"
                is GetCreditResult.UnknownResponse -> "UnknownResponse: ${creditResult.message}"
            }

            val command = LogEventCommand(
                EventInfo(
                    "GetCreditCompleted",
                    "/CreditStoreEvents",
                    "USER",
                    1,
                    listOf("telecom", "credit"),
                    listOf(
                        EventParam("result", Json.encodeToJsonElement(result))
                    )
                ),
                true,
                null
            )

            collector.emit(command)
        }
    }
}
