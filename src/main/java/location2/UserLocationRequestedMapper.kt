/*
 * Converts each value from a UserLocationRequestedFlow into one constant analytics LogEventCommand
 * named UserLocationRequested, one command per upstream value. Nothing from the incoming event is
 * copied into the command.
 */
package location2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserLocationRequestedMapper(
    private val upstream: UserLocationRequestedFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(UserLocationRequestedCollector(collector))
    }

    private class UserLocationRequestedCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Upstream must emit only LocationEvents.UserLocationRequested; a value of any other
            // type makes this cast throw ClassCastException, which propagates out of collect and
            // stops the whole collection.
            val event = value as LocationEvents.UserLocationRequested
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "UserLocationRequested",
                        "/LocationEvents",
                        "UNKNOWN",
                        1,
                        listOf("location", "request"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
