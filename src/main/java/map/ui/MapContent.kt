/*
 * Composable entry point that draws the map by calling MapScreen.
 */
package map.ui

import androidx.compose.runtime.Composable
import app.ephone.location.Destination

@Composable
fun MapContent(model: Destination.Home, controller: MapController) {
    MapScreen()
}
