/*
 * Reacts to the confirm step's Submitted event by finishing the passcode flow through
 * LockNavigator as locked. It pushes the route's return link if there is one, or else reports
 * PasscodeVerified. Other events are ignored.
 */
package lock

import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageEvents
import app.ephone.navigation.routes.PasscodeRoutes

internal class CreatePasscodeSubmitEffect(
    private val routeParam: PasscodeRoutes.LockPageRouteParam,
) {

    suspend operator fun invoke(event: CreatePasscodePageEvents) {
        if (event is CreatePasscodePageEvents.ConfirmPasscodePage.Submitted) {
            LockNavigator.navigateToPasscode(
                lockKey = PasscodeRoutes.lockKey,
                returnUrl = routeParam.returnUrl,
                isLocked = true
            )
        }
    }
}
