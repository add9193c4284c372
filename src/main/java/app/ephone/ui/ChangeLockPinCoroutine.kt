/*
 * Runs a two-step PIN change. The lock page first checks the current PIN, and only after it is
 * verified is the page pushed again to take a new PIN. Toasts report a wrong current PIN and a
 * successful change.
 */
package app.ephone.ui

import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationStore
import app.ui.formatTemplate
import navigation.NavDestination
import app.ui.common.showToast

suspend fun changeLockPin(navigationStore: NavigationStore, deviceId: String) {
    var destination = NavDestination.RouteDestination(PasscodeRoutes.lockPageRoute, PasscodeRoutes.LockPageRouteParam(deviceId))
    // The awaited result must be a PasscodeStatus, and any other value throws at the cast.
    var status = navigationStore.pushAndAwait(destination, true) as PasscodeRoutes.PasscodeStatus
    if (status == PasscodeRoutes.PasscodeStatus.Cancelled) {
        return
    } else if (status == PasscodeRoutes.PasscodeStatus.Incorrect) {
        // A wrong current PIN shows a toast and ends the flow without asking for a new PIN.
        showToast(formatTemplate("app.lock.incorrect_pin", emptyMap()))
    } else if (status != PasscodeRoutes.PasscodeStatus.PasscodeVerified) {
        return
    } else {
        // current PIN verified, ask for the new one
        destination = NavDestination.RouteDestination(PasscodeRoutes.lockPageRoute, PasscodeRoutes.LockPageRouteParam(deviceId, true))
        status = navigationStore.pushAndAwait(destination, true) as PasscodeRoutes.PasscodeStatus
        if (status == PasscodeRoutes.PasscodeStatus.Cancelled) {
            return
        } else if (status == PasscodeRoutes.PasscodeStatus.Incorrect) {
            // Unlike the first step, an Incorrect result here returns without a toast.
            return
        } else if (status == PasscodeRoutes.PasscodeStatus.PasscodeVerified) {
            showToast(formatTemplate("app.lock.pin_changed", emptyMap()))
        }
    }
}
