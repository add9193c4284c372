/*
 * Ends a passcode flow. With no return link it reports a finished status to the NavigationStore;
 * otherwise it pushes the return link. It also exposes the lock Koin module. NavigationStore is
 * resolved through the global Koin context, so Koin must be started before any call.
 */
package lock

import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination
import navigation.NavigationOptions
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

object LockNavigator {

    val module = module(moduleDeclaration = LockModuleSetup)

    fun navigateToPasscode(
        lockKey: String,
        returnUrl: String?,
        isLocked: Boolean
    ) {
        val koinApp = GlobalContext.get()
        val navigationState = koinApp.get<NavigationStore>()

        // With no returnUrl nothing is pushed; for example, isLocked true dispatches
        // Finished(PasscodeVerified) and false dispatches Finished(PasscodeNotSetUp).
        if (returnUrl == null) {
            navigationState.dispatch(
                NavigationEvents.Finished(
                    if (isLocked) {
                        PasscodeRoutes.PasscodeStatus.PasscodeVerified // verified
                    } else {
                        PasscodeRoutes.PasscodeStatus.PasscodeNotSetUp // not set up
                    }
                )
            )
            return
        }

        // The return link replaces the flow, with the lock key as the options' key and popUpTo
        // set.
        NavigationStore.push(
            NavDestination.LinkDestination(
                link = returnUrl,
                options = NavigationOptions(
                    key = lockKey,
                    popUpTo = true
                )
            )
        )
    }
}
