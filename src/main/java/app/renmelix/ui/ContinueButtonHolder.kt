/*
 * Composable continue-button label that translates the "app.continue" key with no arguments, using
 * the localizer from the current composition.
 */
package app.renmelix.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

object ContinueButtonHolder {
  object ContinueButtonText {
    @Composable
    fun Content() {
      val localizer = LocalLocalizer.current
      val localized = localizer.translate("app.continue", emptyMap())
      Text(text = localized)
    }
  }
}
