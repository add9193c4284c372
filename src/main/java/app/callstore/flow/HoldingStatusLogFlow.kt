/*
 * Converts each upstream holding-status value into an analytics log command for the ToHolding
 * status change, with an empty parameter list. Collecting this flow collects the upstream once
 * through a wrapping collector. Commands therefore come out one per upstream value and in the same
 * order.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HoldingStatusLogFlow(
    private val upstream: HoldingStatusFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(HoldingStatusCollector(collector))
    }

    private inner class HoldingStatusCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Any value that is not a ToHolding event throws ClassCastException here and aborts
            // collection of both flows.
            val event = value as CallStoreEvents.CallStatusChanged.ToHolding
            val eventInfo = EventInfo(
                "ToHolding",
                "/CallStoreEvents/CallStatusChanged",
                "UNKNOWN",
                1,
                listOf("call", "default-dialer"),
                listOf()
            )
            collector.emit(
                LogEventCommand(
                    eventInfo,
                    true,
                    null
                )
            )
        }
    }
}
