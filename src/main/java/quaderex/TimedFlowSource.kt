package quaderex

import android.location.Location
import app.location.LocationStatus
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow

interface TimedFlowSource {
    fun getEvents(): LocationStatus

    /**
     * Emits the device location at the given interval while collected.
     */
    fun watch(interval: Duration): Flow<Location>
}
