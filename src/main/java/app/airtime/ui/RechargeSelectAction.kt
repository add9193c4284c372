/*
 * Click handler bound to one recharge: it reports the recharge through the callback, then sets
 * expandedState to false so the dropdown closes.
 */
package app.airtime.ui

import androidx.compose.runtime.MutableState
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge

class RechargeSelectAction(
  val onRechargeSelected: (WalletAirtimeRecharge) -> Unit,
  val recharge: WalletAirtimeRecharge,
  val expandedState: MutableState<Boolean>
): () -> Unit {
  override fun invoke() {
    onRechargeSelected(recharge)
    expandedState.value = false
  }
}
