package accessibility3

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.core.state.accessibility.AccessibilityEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each Connected accessibility event to an analytics log command.
public class ConnectedLogFlow internal constructor(

    private val upstream: ConnectedFlow

) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {

        upstream.collect(

            collector = ConnectedCollector(downstream = collector)

        )

    }

    internal class ConnectedCollector<T> internal constructor(

        private val downstream: FlowCollector<LogEventCommand>

    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {

            // Non-Connected values fail this cast with ClassCastException, stopping the whole
            // flow.
            val connected = value as AccessibilityEvents.Connected

            // All fields are constants, so every Connected event maps to the same record.
            val event = EventInfo(

                "Connected",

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

            downstream.emit(command)

        }

    }

}
