package accessibility3

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.core.state.accessibility.AccessibilityEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each Disconnected accessibility event to an analytics log command.
public class DisconnectedLogFlow internal constructor(

    private val upstream: DisconnectedFlow

) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {

        // Each collect call starts upstream anew with its own collector.
        upstream.collect(

            collector = DisconnectedCollector(downstream = collector)

        )

    }

    internal class DisconnectedCollector<T> internal constructor(

        private val downstream: FlowCollector<LogEventCommand>

    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {

            // The cast is the only type check; a value of any other type throws ClassCastException
            // here.
            val disconnected = value as AccessibilityEvents.Disconnected

            val event = EventInfo(

                "Disconnected",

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

            // Errors from downstream propagate through upstream's collect to the caller.
            downstream.emit(command)

        }

    }

}
