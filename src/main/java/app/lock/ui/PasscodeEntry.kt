/*
 * Renders the passcode confirmation screen with the same layout and pad wiring as the creation
 * screen, but resolves its texts through localizeComposable. It also handles the back action. On
 * back, it looks up the NavigationStore from the global Koin application, dispatches a Finished
 * event with a Cancelled status, and then resets the shared CreatePasscodeActions controller. Pad
 * input goes to that same controller.
 */
package app.lock.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.BackHandler
import androidx.compose.ui.draw.alpha
import app.ephone.navigation.routes.PasscodeRoutes
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import lock.passcode.CreatePasscodeActions
import app.ui.compose.LocalTypography
import androidx.compose.material.Text
import app.ui.localizeComposable
import navigation2.KoinHolder
import helpers.textAlpha
import app.ui.widgets.PasscodePad

@Composable
fun PasscodeEntry(
  model: PasscodeLockState.ConfirmPasscodeModel,
  controller: CreatePasscodeActions
) {
  // The handler body runs on back and ends the passcode flow as cancelled rather than just leaving
  // this screen.
  BackHandler(true) {
    // Resolve the navigation store from the global Koin application.
    val koinApplication = KoinHolder.koinApplication
      ?: error("KoinApplication has not been started")
    // The store is resolved on each back press instead of being held. If Koin has not been
    // started, error() throws IllegalStateException before anything is dispatched.
    val navStore: NavigationStore = koinApplication.koin.get()
    // Navigation is told the outcome first, so whoever waits on the passcode route receives
    // Cancelled.
    navStore.dispatch(NavigationEvents.Finished(PasscodeRoutes.PasscodeStatus.Cancelled))
    // Reset runs after the dispatch, so the controller's entered digits are cleared once the flow
    // has been reported as cancelled.
    controller.reset()
  }
  Column(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(modifier = Modifier.height(32.dp))
    // Texts are resolved with null arguments, so no placeholder values are passed to the
    // localizer.
    Text(
      text = localizeComposable("app.lock.re_enter_passcode", null),
      modifier = Modifier.fillMaxWidth(),
      fontSize = 30.sp,
      style = LocalTypography.current.titleStyle,
    )
    Spacer(modifier = Modifier.height(12.dp))
    Text(
      text = localizeComposable("app.lock.forget_passcode", null),
      Modifier.fillMaxWidth().alpha(textAlpha()),
      fontSize = 16.sp
    )
    Spacer(Modifier.height(32.dp))
    // Callbacks are wired exactly as on the creation screen: keys, backspace and clear all go to
    // the controller. The biometric callback does nothing.
    PasscodePad(
      modifier = Modifier.padding(PaddingValues(horizontal = 42.dp)),
      onPasscodePadKeyClicked = controller::onKeyPressed,
      onFirst = controller::onBackspace,
      onSecond = controller::clearText,
      enabled = false,
      onLaunchBiometricPressed = {}
    )
  }
}
