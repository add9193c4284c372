/*
 * Forwards screen lifecycle and user requests to two stores as events, and checks location
 * settings directly through Google Play services. startLogin, startObserving and stopObserving
 * each dispatch one event to the CybeNo processor; Opened and Closed carry the activity itself.
 * requestLocationPermission dispatches a LocationFine request to the permission store.
 * openLocationSettings checks the high-accuracy settings and may show the system dialog.
 */
package ul

import android.content.IntentSender
import androidx.activity.ComponentActivity
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.uber.state.CybeNoEvents
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationRequest
import permission2.LocationFine
import app.ephone.location.MainController
import com.google.android.gms.location.LocationSettingsRequest
import cybeno.CybeNoEffectsProcessor

internal class CybeNoActivityHandler(
    private val cybeNoStore: CybeNoEffectsProcessor,
    private val permissionStore: PermissionStore,
) : MainController {
    override fun startLogin(activity: ComponentActivity) {
        cybeNoStore.dispatch(CybeNoEvents.LoginPageEvents.LoginRequested)
    }

    override fun startObserving(activity: ComponentActivity) {
        val activityViewModel = CybeNoEvents.Opened(activity)
        cybeNoStore.dispatch(activityViewModel)
    }

    override fun stopObserving(activity: ComponentActivity) {
        val activityViewModel = CybeNoEvents.Closed(activity)
        cybeNoStore.dispatch(activityViewModel)
    }

    override fun openLocationSettings(
        activity: ComponentActivity,
    ) {
        // These values only describe the required settings to the check below: high accuracy, a
        // 30,000 ms interval and a 5,000 ms fastest interval. No location updates are started
        // here.
        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(30000L)
            .setFastestInterval(5000L)

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)

        // There is no success listener, so nothing happens when the settings are already
        // satisfied.
        LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())
            .addOnFailureListener { settingsFailure ->
                // Ask the user to turn on location when the settings can be resolved
                if (settingsFailure is ResolvableApiException) {
                    try {
                        // The dialog result returns to the activity with request code 0, and
                        // nothing in this class reads it.
                        settingsFailure.startResolutionForResult(activity, 0)
                    } catch (settingsIntentException: IntentSender.SendIntentException) {
                        // The settings dialog could not be shown
                    }
                }
            }
    }

    override fun requestLocationPermission(activity: ComponentActivity) {
        // The activity is identified by its class, not by the instance.
        permissionStore.dispatch(
            PermissionEvents.MakeRequest.Requested(listOf(LocationFine), activity::class, 0)
        )
    }
}
