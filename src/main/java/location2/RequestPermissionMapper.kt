/*
 * Turns each value from a RequestPermissionFlow into one fixed analytics LogEventCommand, so each
 * upstream emission yields exactly one command downstream. The command's content does not depend
 * on any field of the incoming event.
 */
package location2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.libs.location.store.LocationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestPermissionMapper(
    private val upstream: RequestPermissionFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RequestPermissionCollector(collector))
    }

    private class RequestPermissionCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Upstream must emit only LocationEvents.RequestPermission; a value of any other type
            // makes this cast throw ClassCastException, which ends the collection.
            val event = value as LocationEvents.RequestPermission
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "RequestPermission",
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
