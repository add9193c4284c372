package app.lock.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.BackHandler
import app.ui.compose.LocalTypography
import app.ui.localizeComposable
import app.ui.widgets.PasscodePad
import helpers.textAlpha
import lock.passcode.LockPageActions

/**
 * The unlock page: the same layout and pad as PasscodeEntry, with the fingerprint key enabled when
 * the model allows it. Back goes to the controller, which finishes the lock route as cancelled.
 */
@Composable
fun LockPage(
  model: PasscodeLockState.LockPageModel,
  controller: LockPageActions
) {
  BackHandler(true) {
    controller.onBackPressed()
  }
  Column(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(modifier = Modifier.height(32.dp))
    Text(
      text = localizeComposable("app.lock.enter_passcode", null),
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
    PasscodePad(
      modifier = Modifier.padding(PaddingValues(horizontal = 42.dp)),
      onPasscodePadKeyClicked = controller::onKeyPressed,
      onFirst = controller::onBackspace,
      onSecond = controller::clearText,
      enabled = model.useFingerPrint,
      onLaunchBiometricPressed = controller::onBiometricPressed
    )
  }
}
