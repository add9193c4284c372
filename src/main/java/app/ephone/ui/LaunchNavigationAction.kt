/*
 * Click handler that launches NavigateCoroutine in the given scope, so invoke returns at once,
 * before the navigation runs.
 */
package app.ephone.ui

import app.ephone.navigation.state.NavigationStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchNavigationAction(
    private val scope: CoroutineScope,
    private val navigator: NavigationStore,
    private val deviceId: String
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            NavigateCoroutine(navigator, deviceId)
        }
    }
}
