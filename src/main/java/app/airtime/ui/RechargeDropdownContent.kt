/*
 * Dropdown body that emits one menu item per recharge, in list order. Each item shows the operator
 * name; when clicked, it reports the recharge and closes the menu through expandedState.
 */
package app.airtime.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge

class RechargeDropdownContent(
  val recharges: List<WalletAirtimeRecharge>,
  val onRechargeSelected: (WalletAirtimeRecharge) -> Unit,
  val expandedState: MutableState<Boolean>
): @Composable (ColumnScope) -> Unit {

  @Composable
  override fun invoke(p1: ColumnScope) {
    // An empty list emits no items.
    for (recharge in recharges) {
      DropdownMenuItem(
        onClick = RechargeSelectAction(onRechargeSelected, recharge, expandedState),
        content = { RechargeMenuItemContent(recharge)(this) }
      )
    }
  }
}
