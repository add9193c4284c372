/*
 * Converts each eligibility-check request event into a CreditEligibilityRequested analytics
 * command with telecom and credit tags and no parameters, then forwards it downstream.
 */
package app.credit.events

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.FlowCollector

class CheckEligibilityRequestedCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast only checks the type: any other value throws ClassCastException here, and
        // nothing is emitted.
        val event = value as CreditStoreEvents.CheckEligibilityRequested
        val cmd = LogEventCommand(
            EventInfo(
                "CreditEligibilityRequested",
                "/CreditStoreEvents",
                "USER",
                1,
                listOf("telecom", "credit"),
                emptyList()
            ),
            true,
            null
        )
        collector.emit(cmd)
    }
}
