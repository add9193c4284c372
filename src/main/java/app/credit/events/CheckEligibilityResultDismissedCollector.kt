/*
 * Logs the dismissal of an eligibility result as a CheckEligibilityResultDismissed command with
 * telecom and credit tags and no parameters, using UNKNOWN where the other eligibility events use
 * USER.
 */
package app.credit.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.FlowCollector

class CheckEligibilityResultDismissedCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException here and stops the collection.
        val event = value as CreditStoreEvents.CheckEligibilityResultDismissed
        val cmd = LogEventCommand(
            EventInfo(
                "CheckEligibilityResultDismissed",
                "/CreditStoreEvents",
                "UNKNOWN",
                1,
                tags = listOf("telecom", "credit"),
                params = emptyList()
            ),
            true,
            null
        )
        collector.emit(cmd)
    }
}
