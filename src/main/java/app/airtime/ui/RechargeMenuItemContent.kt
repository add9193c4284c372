/*
 * Row content that shows a recharge's operatorName as plain text; the RowScope argument is unused.
 */
package app.airtime.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge

class RechargeMenuItemContent(val recharge: WalletAirtimeRecharge): @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(p1: RowScope) {
    Text(text = recharge.operatorName)
  }
}
