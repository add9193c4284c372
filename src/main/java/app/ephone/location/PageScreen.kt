/*
 * Picks the screen for the current destination and keeps the controller observing the hosting
 * activity while this content is composed.
 */
package app.ephone.location

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import map.ui.MapContent

@Composable
internal fun PageContent(model: CybeNoModel, controller: MainController) {
    val activity = LocalContext.current as ComponentActivity

    // Keyed on Unit, the effect runs once per entry into composition, and the returned
    // ControllerDisposable calls stopObserving when it leaves.
    DisposableEffect(Unit) {
        controller.startObserving(activity)
        ControllerDisposable(
            controller,
            activity
        )
    }

    when(val destination = model.currentPageModel) {
        is Destination.Welcome -> LogoScreen()
        is Destination.Home -> {
            val locationStatus = model.locationServiceStatusViewModel
            // Home shows the status view if location services are off or permission is missing,
            // and the map only when both are in place.
            if(!locationStatus.isLocationServiceAvailable || !locationStatus.hasLocationPermission) {
                LocationServiceStatusView(locationStatus, controller)
            } else {
                MapContent(model = destination, controller = controller)
            }
        }
        is Destination.Login -> LoginPanel(
            model = destination,
            controller = controller
        )
        is Destination.Loading -> LoadingFailedView()
    }
}
