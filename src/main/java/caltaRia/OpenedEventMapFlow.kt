/*
 * Maps each element of an OpenedEventFlow to one LogEventCommand built only from constants, named
 * "Opened", and emits the commands in upstream order.
 */
package caltaRia

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenedEventMapFlow(
    private val upstream: OpenedEventFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect starts a fresh upstream collection. Emitting inside this lambda makes a
        // slow downstream suspend upstream instead of buffering.
        upstream.collect { event ->
            event as ApplyPromoCodeEvent.Opened
            // The cast above throws ClassCastException for any element that is not Opened, which
            // ends collection.
            val command =
                LogEventCommand(
                    EventInfo(
                        "Opened",
                        "/ApplyPromoCodeEvent",
                        "UNKNOWN",
                        1,
                        listOf("service", "airtime", "promo"),
                        emptyList()
                    ),
                    true,
                    null
                )
            collector.emit(command)
        }
    }
}
