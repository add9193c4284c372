package accessibility3

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.core.state.accessibility.AccessibilityEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each ActivateCancelled accessibility event to an analytics log command.
public class ActivateCancelledLogFlow internal constructor(

    private val upstream: ActivateCancelledFlow

) : Flow<LogEventCommand> {

    /**
     * Nothing reaches the collector until upstream runs, once per collect call.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {

        // A fresh collector wraps each caller, so concurrent collections share no state.
        upstream.collect(

            collector = ActivateCancelledCollector(downstream = collector)

        )

    }

    internal class ActivateCancelledCollector<T> internal constructor(

        private val downstream: FlowCollector<LogEventCommand>

    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {

            // The cast enforces that upstream emits only ActivateCancelled; any other value throws
            // ClassCastException and ends the collect.
            val cancelled = value as AccessibilityEvents.ActivateCancelled

            // Every field is fixed, so each event yields an identical record regardless of its
            // contents.
            val event = EventInfo(

                "ActivateCancelled",

                "/AccessibilityEvents",

                "UNKNOWN",

                1,

                emptyList(),

                emptyList()

            )

            val command = LogEventCommand(

                event,

                true,

                null

            )

            // Suspends until downstream accepts the command, so upstream waits on it.
            downstream.emit(command)

        }

    }

}
