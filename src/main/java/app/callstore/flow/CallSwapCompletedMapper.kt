/*
 * Converts a flow of completed call swaps into a flow of analytics log commands by giving the
 * upstream flow a nested collector that builds a command for each swap. Nothing runs until collect
 * is called, and each call subscribes to the upstream flow anew.
 */
package app.callstore.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallSwapCompletedMapper(private val upstream: Flow<CallStoreEvents.CallSwapCompleted>) :
    Flow<LogEventCommand> {
    /**
     * Suspends until the upstream flow finishes, forwarding commands one at a time in upstream
     * order.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            CallSwapCompletedCollector(collector)
        )
    }

    class CallSwapCompletedCollector(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<CallStoreEvents.CallSwapCompleted> {
        // Every completed swap is turned into one analytics log command.
        override suspend fun emit(value: CallStoreEvents.CallSwapCompleted) {
            // No field of the swap is read, so every emitted command has the same name, path and
            // tags.
            collector.emit(
                value = LogEventCommand(
                    EventInfo(
                        "CallSwapCompleted",
                        "/CallStoreEvents",
                        "UNKNOWN",
                        1,
                        listOf("call", "default-dialer"),
                        listOf()
                    ),
                    true,
                    null
                )
            )
        }

    }
}
