/*
 * Turns a flow of missed-call dismissal requests into a flow of analytics log commands, one per
 * request. collect hands the upstream flow a nested collector that builds each command and passes
 * it to the downstream collector. Work happens only inside collect, and any failure or
 * cancellation from upstream passes straight out of it.
 */
package app.callstore.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MissedCallDismissMapper(private val upstream: Flow<CallStoreEvents.Requests.MissedCallDismissRequested>) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            MissedCallDismissCollector(collector)
        )
    }

    class MissedCallDismissCollector(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<CallStoreEvents.Requests.MissedCallDismissRequested> {
        // Every dismissal request is turned into one analytics log command.
        override suspend fun emit(value: CallStoreEvents.Requests.MissedCallDismissRequested) {
            // The request's contents are never read, so every command is identical. Its tag list
            // adds request to the two tags used for swap events.
            collector.emit(
                value = LogEventCommand(
                    EventInfo(
                        "MissedCallDismissRequested",
                        "/CallStoreEvents/Requests",
                        "UNKNOWN",
                        1,
                        listOf("call", "default-dialer", "request"),
                        emptyList(),
                    ),
                    true,
                    null,
                )
            )
        }

    }
}
