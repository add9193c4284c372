/*
 * Shows a full-screen Google Map centred on a fixed point with a marker on it, with the compass
 * and the my-location button turned on. The camera state and the map properties are both
 * remembered, so they survive recomposition.
 */
package map.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

@Composable
fun MapScreen() {
    // Both the starting camera target and the marker use this point.
    val addisAbaba = LatLng(8.9806, 38.7578)
    // The my-location layer needs location permission granted before the map is shown, or the Maps
    // SDK throws a SecurityException.
    var properties by remember {
        mutableStateOf(MapProperties(isMyLocationEnabled = true))
    }
    val cameraPositionState = rememberCameraPositionState {
        // Zoom 11, with no tilt and no bearing; this applies only on first composition, after
        // which the user's panning is kept.
        position = CameraPosition(addisAbaba, 11f, 0f, 0f)
    }
    Box {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = properties,
            uiSettings = MapUiSettings(compassEnabled = true, myLocationButtonEnabled = true),
        ) {
            // Marker with default title and icon at the same point the camera starts on.
            Marker(state = MarkerState(position = addisAbaba))
        }
    }
}
