package location

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

/**
 * Hands every location of each fused-provider result to the flow that LocationServiceImpl.watch builds.
 */
class LocationCallbackSender(private val scope: ProducerScope<Location>) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        result.locations.forEach { scope.trySend(it) }
    }
}
