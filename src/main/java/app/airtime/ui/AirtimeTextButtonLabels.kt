/*
 * Holds two button contents with RowScope receivers, so they fit a Material button's content slot.
 * Each shows a localized recharge-from-wallet or send-from-wallet label.
 */
package app.airtime.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

object AirtimeTextButtonLabels {
  val rechargeFromWalletButton: @Composable RowScope.() -> Unit = {
    Text(text = localizeComposable("app.tele.recharge_from_wallet"))
  }

  val sendFromWalletButton: @Composable RowScope.() -> Unit = {
    Text(text = localizeComposable("app.tele.send_from_wallet"))
  }
}
