package quaderex

import kotlinx.coroutines.flow.b_2
import app.location.LocationStatus

interface TimedFlowSource {
    val events: LocationStatus

    /**
     * The unit of interval is left to implementations.
     */
    fun watch(interval: Long): b_2
}
