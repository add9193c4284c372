/*
 * Toggles the home drawer: it closes the drawer when its current value is Open and opens it
 * otherwise, suspending until that call returns.
 */
package app.home.ui

import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
class HomePageOpenEffect(private val homeState: DrawerState) {
    suspend operator fun invoke() {
        // During an animation, currentValue still holds the last settled value, so the toggle's
        // direction is chosen from that value.
        if (homeState.currentValue == DrawerValue.Open) homeState.close()
        else homeState.open()
    }
}
