package accessibility3

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.core.state.accessibility.AccessibilityEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each ActivateStarted accessibility event to an analytics log command.
public class ActivateStartedLogFlow internal constructor(

    private val upstream: ActivateStartedFlow

) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {

        upstream.collect(

            collector = ActivateStartedCollector(downstream = collector)

        )

    }

    internal class ActivateStartedCollector<T> internal constructor(

        private val downstream: FlowCollector<LogEventCommand>

    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {

            // Only ActivateStarted values pass; anything else throws ClassCastException out of
            // upstream's collect.
            val started = value as AccessibilityEvents.ActivateStarted

            val event = EventInfo(

                "ActivateStarted",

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

            // Exceptions thrown downstream propagate back through upstream and end this
            // collection.
            downstream.emit(command)

        }

    }

}
