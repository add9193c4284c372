/*
 * Turns each eligibility-check completion event from an upstream flow into one analytics
 * LogEventCommand and forwards it to the wrapped collector. emit casts the incoming value, reduces
 * its result to one description string, and attaches that string as the only "result" parameter of
 * the event, tagged telecom and credit.
 */
package app.credit.events

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.credit.usecase.CheckEligibilityResult
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CheckEligibilityCompletedCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // This cast is not checked against T, so any other value reaching this collector throws
        // ClassCastException before anything is emitted.
        val event = value as CreditStoreEvents.CheckEligibilityCompleted
        val tags = listOf("telecom", "credit")
        // Each result kind maps to fixed text or to text plus detail, e.g. an UnknownResponse with
        // message "timeout" gives "UnknownResponse: timeout".
        val resultDesc = when (val result = event.result) {
            is CheckEligibilityResult.Success -> "Success: 0.0"
            is CheckEligibilityResult.USSDFailure -> "USSDFailure: " + result.value.describe()
            is CheckEligibilityResult.Ineligible -> "Unknown"
            is CheckEligibilityResult.UnknownResponse -> "UnknownResponse: " + result.message
        }
        val cmd = LogEventCommand(
            EventInfo(
                "CreditEligibilityComplete",
                "/CreditStoreEvents",
                "USER",
                1,
                tags = tags,
                params = listOf(
                    // the description is logged as a JSON-encoded string
                    EventParam(
                        "result",
                        Json.encodeToJsonElement(resultDesc)
                    )
                )
            ),
            true,
            null
        )
        // This emit suspends until the downstream collector returns, so a slow consumer also holds
        // up the upstream flow.
        collector.emit(cmd)
    }
}
