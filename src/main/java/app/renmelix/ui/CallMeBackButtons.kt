/*
 * Three composable button labels for the call-me-back dialog. Each one reads the localizer from
 * the composition and shows the translation of a fixed key, passing no arguments.
 */
package app.renmelix.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

object CallMeBackButtons {
  object TransferBalanceButtonText {
    @Composable
    fun Content() {
      // LocalLocalizer.current resolves inside composition, so the label uses whichever localizer
      // is provided above it.
      val localizer = LocalLocalizer.current
      Text(localizer.translate("app.tele.transfer_balance", emptyMap()))
    }
  }

  object SendPackageButtonText {
    @Composable
    fun Content() {
      val localizer = LocalLocalizer.current
      Text(localizer.translate("app.tele.send_package", emptyMap()))
    }
  }

  object CallButtonText {
    @Composable
    fun Content() {
      val localizer = LocalLocalizer.current
      Text(localizer.translate("app.call", emptyMap()))
    }
  }
}
