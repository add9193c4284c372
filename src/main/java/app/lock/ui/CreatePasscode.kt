/*
 * Renders the passcode-creation screen as a column with a localized title, a dimmed localized hint
 * and a PasscodePad. The screen keeps no state of its own: every pad key, backspace and clear
 * action is handed straight to the CreatePasscodeActions controller.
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
import androidx.compose.ui.draw.alpha
import lock.passcode.CreatePasscodeActions
import app.ui.LocalLocalizer
import app.ui.compose.LocalTypography
import androidx.compose.material.Text
import helpers.textAlpha
import app.ui.widgets.PasscodePad

@Composable
fun CreatePasscode(
  model: PasscodeLockState.CreatePasscodeModel,
  controller: CreatePasscodeActions
) {
  Column(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(modifier = Modifier.height(32.dp))
    // Both texts are looked up through LocalLocalizer with an empty argument map, so no
    // placeholder values are supplied to the translation.
    Text(
      text = LocalLocalizer.current.translate("app.lock.create_passcode", emptyMap()),
      modifier = Modifier.fillMaxWidth(),
      fontSize = 30.sp,
      style = LocalTypography.current.titleStyle,
    )
    Spacer(modifier = Modifier.height(12.dp))
    // The hint is faded by the alpha from textAlpha() so it reads as secondary to the 30sp title
    // above it.
    Text(
      text = LocalLocalizer.current.translate("app.lock.4_digit_unlock", emptyMap()),
      Modifier.fillMaxWidth().alpha(textAlpha()),
      fontSize = 16.sp
    )
    Spacer(Modifier.height(32.dp))
    // Method references bind each pad callback directly to the controller: onFirst goes to
    // backspace and onSecond clears the entry. The pad is given enabled = false and a biometric
    // callback that does nothing.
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
