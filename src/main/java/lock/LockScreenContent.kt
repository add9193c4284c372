/*
 * Renders the lock route. It chooses between the unlock page and the create-passcode page for the
 * route's account. It also hooks each page store's events to the matching submit effect, so
 * finished flows navigate. Stores observed for events come from the global Koin context, while
 * presenters and controllers come from the route's scope.
 */
package lock

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageStore
import app.ephone.features.services.lock.state.lockPage.LockPageStore
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationStore
import app.compose.effect.observeEvents
import optional.Optional
import lock.passcode.CreatePasscodeActions
import lock.passcode.LockPageActions
import ge.CreatePasscodePresenter
import ge.LockPagePresenter
import lock.status.LockStatus
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import ui.screens.ContentScreenView
import ui.screens.LockPageView

@Composable
internal fun LockScreenContent(scope: Scope, entry: Optional<PasscodeRoutes.LockPageRouteParam>) {
    // The route must carry its parameter; a missing one throws IllegalStateException here.
    val param = entry.getOrNull()
        ?: error("LockPageRouteParam must be correctly passed")
    val koinApp = GlobalContext.get()
    val navigationState = koinApp.get<NavigationStore>()
    val koinApp2 = GlobalContext.get()
    val unlockState = koinApp2.get<LockPageStore>()
    val koinApp3 = GlobalContext.get()
    val passcodeState =
        koinApp3.get<CreatePasscodePageStore>()

    // Each effect holds this route's param, so its returnUrl decides where a submit leads.
    val lockPageEffect = LockPageSubmitEffect(param, navigationState)
    unlockState.observeEvents(effect = { event, _ -> lockPageEffect(event) })
    val createPasscodeEffect = CreatePasscodeSubmitEffect(param)
    passcodeState.observeEvents(effect = { event, _ -> createPasscodeEffect(event) })

    // remember has no keys, so each presenter keeps the store and accountId from the first
    // composition for as long as this call stays composed.
    val unlockPresenter = remember {
        mutableStateOf(
            LockPagePresenter(scope.get<LockPageStore>(), param.accountId)
        )
    }
    val passcodePresenter = remember {
        mutableStateOf(
            CreatePasscodePresenter(scope.get<CreatePasscodePageStore>(), param.accountId)
        )
    }

    // The unlock page is shown only when a passcode exists and no PIN change was requested
    val lockSetup = LockStatus.isLockSetup(param.accountId)
    // Example: a set-up lock with changePin true skips the unlock page and shows the
    // create-passcode screen.
    if (lockSetup && !param.changePin) {
        LockPageView(
            lockPagePresenter = unlockPresenter.value,
            lockPageController = scope.get<LockPageActions>(),
        ).render()
    } else {
        ContentScreenView(
            presenter = passcodePresenter.value,
            controller = scope.get<CreatePasscodeActions>(),
        ).render()
    }
}
