/*
 * Forwards each NavController destination change to NavigationStore as a DestinationChanged event,
 * so the store can follow the current destination.
 */
package navigation2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore

class DestinationListener(
    private val store: NavigationStore,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // Only the destination is sent; the controller and arguments are dropped.
        store.dispatch(
            NavigationEvents.DestinationChanged(
                destination = destination,
            ),
        )
    }
}
