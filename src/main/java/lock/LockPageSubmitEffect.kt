/*
 * Turns lock page events into navigation outcomes for one route parameter. Each outcome depends on
 * whether the route carries a return link. Events other than the three handled ones are ignored.
 */
package lock

import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore

internal class LockPageSubmitEffect(
    private val routeParam: PasscodeRoutes.LockPageRouteParam,
    private val navigationState: NavigationStore,
) {

    suspend operator fun invoke(event: LockPageEventsContainer) {
        when (event) {
            is LockPageEventsContainer.LockPageEvents.Submitted -> {
                // Success ends the flow either way: with a returnUrl the link is pushed, without
                // one Finished(PasscodeVerified) is dispatched.
                LockNavigator.navigateToPasscode(
                    lockKey = PasscodeRoutes.lockKey,
                    returnUrl = routeParam.returnUrl,
                    isLocked = true
                )
            }

            is LockPageEventsContainer.LockPageEvents.MaxTriesReached -> {
                // Only a route without a return link reacts here, finishing with PasscodeNotSetUp
                // because isLocked is false; with a return link this event causes no navigation.
                if (routeParam.returnUrl == null) {
                    LockNavigator.navigateToPasscode(
                        lockKey = PasscodeRoutes.lockKey,
                        returnUrl = null,
                        isLocked = false
                    )
                }
            }

            is LockPageEventsContainer.LockPageEvents.OnBackPressed -> {
                // Back press reports Cancelled only when there is no return link; otherwise this
                // effect does nothing.
                if (routeParam.returnUrl == null) {
                    navigationState.dispatch(
                        NavigationEvents.Finished(PasscodeRoutes.PasscodeStatus.Cancelled)
                    )
                }
            }

            else -> Unit
        }
    }
}
