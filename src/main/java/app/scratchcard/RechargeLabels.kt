/*
 * Two shared composable labels: a PIN prompt translated through the current localizer, and a
 * row-scoped recharge button label resolved by localizeComposable.
 */
package app.scratchcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer
import androidx.compose.material.Text
import app.ui.localizeComposable

object RechargeLabels {
  val pinPromptLabel: @Composable () -> Unit =
      { Text(LocalLocalizer.current.translate("app.tele.enter_card_pin", emptyMap())) }

  val rechargeLabel: @Composable RowScope.() -> Unit =
      { Text(localizeComposable("app.ads.recharge.button_label")) }
}
