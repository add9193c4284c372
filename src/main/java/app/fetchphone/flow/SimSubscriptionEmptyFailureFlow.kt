/*
 * Turns each empty-SIM-subscription failure event from the upstream filter flow into one analytics
 * LogEventCommand. The outer flow collects the upstream through a wrapping collector, which builds
 * the command and emits it downstream.
 */
package app.fetchphone.flow

import analytics2.LogEventCommand
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SimSubscriptionEmptyFailureFlow(private val upstream: SimSubscriptionEmptyFailureFilter) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SimSubscriptionEmptyFailureCollector(collector = collector))
    }

    class SimSubscriptionEmptyFailureCollector(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<FetchPhoneNumberEvent.SimSubscriptionEmptyFailure> {
        override suspend fun emit(value: FetchPhoneNumberEvent.SimSubscriptionEmptyFailure) {
            // The command has no params. Unlike the dialog events, its tags add a third "failure"
            // entry, giving the same tag list as the fetch-failure event.
            LogEventCommand(
                EventInfo(
                    "SimSubscriptionEmptyFailure",
                    "/FetchPhoneNumberEvent",
                    "UNKNOWN",
                    1,
                    listOf("telecom", "fetchPhone", "failure"),
                    emptyList()
                ),
                true,
                null
            ).let {
                collector.emit(it)
            }
        }
    }
}
