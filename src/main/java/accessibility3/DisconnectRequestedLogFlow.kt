package accessibility3

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.core.state.accessibility.AccessibilityEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each DisconnectRequested accessibility event to an analytics log command.
public class DisconnectRequestedLogFlow internal constructor(

    private val upstream: DisconnectRequestedFlow

) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {

        upstream.collect(

            collector = DisconnectRequestedCollector(downstream = collector)

        )

    }

    /**
     * T is unconstrained, but emit accepts DisconnectRequested values alone; others throw
     * ClassCastException.
     */
    internal class DisconnectRequestedCollector<T> internal constructor(

        private val downstream: FlowCollector<LogEventCommand>

    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {

            val requested = value as AccessibilityEvents.DisconnectRequested

            // Path and element are constants, so records from this flow differ from the other
            // accessibility events only by eventName.
            val event = EventInfo(

                "DisconnectRequested",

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

            // Upstream is suspended until this returns, so a slow downstream slows event intake.
            downstream.emit(command)

        }

    }

}
