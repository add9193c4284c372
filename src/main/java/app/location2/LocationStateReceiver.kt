/*
 * Turns each location-provider-change broadcast into a LocationStatus snapshot and passes it to
 * the callback given at construction. Broadcasts with any other action are ignored.
 */
package app.location2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

class LocationStateReceiver(private val onStatusChanged: (LocationStatus) -> Unit) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Both providers are read again on each broadcast, so the callback always gets their
            // current state.
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            onStatusChanged(LocationStatus(isGpsEnabled = isGpsEnabled, isNetworkEnabled = isNetworkEnabled))
        }
    }
}
