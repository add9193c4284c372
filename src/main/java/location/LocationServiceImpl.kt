/*
 * Reports device location as a flow and gives a snapshot of which location providers are on. watch
 * builds one high-accuracy request per call; each collection of the returned flow registers its
 * own callback, delivered on the main looper, and removes it when collection ends. getEvents reads
 * the GPS and network provider flags at the moment it is called.
 */
package location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.location.LocationStatus
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlin.time.Duration
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import quaderex.TimedFlowSource

class LocationServiceImpl(private val context: Context):TimedFlowSource {

    /**
     * Created on first use, then shared by every flow that watch returns.
     */
    val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    override fun watch(interval: Duration): Flow<Location> {
        // The interval is cut to whole milliseconds, so 1.5 seconds becomes 1500.
        val request = LocationRequest.Builder(interval.inWholeMilliseconds)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .build()

        return callbackFlow {

            // A new callback for each collector, wrapping this flow's producer scope.
            val callback = LocationCallbackSender(this)

            fusedClient.requestLocationUpdates(
                request,
                callback,
                Looper.getMainLooper()
            )

            // Suspends until the collector stops, then unregisters this callback.
            awaitClose {
                fusedClient.removeLocationUpdates(callback)
            }
        }
    }

    override fun getEvents(): LocationStatus {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Both flags are read once per call; later changes need another call.
        val isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        return LocationStatus(isGPSEnabled, isNetworkEnabled)

    }
}
