/*
 * Immutable snapshot of the buy-airtime screen state: wallet config, chosen recharge, entered
 * amount as text, separate phone numbers and errors for self and others, and mode flags.
 */
package app.airtime.ui

import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge
import app.ephone.wallet.core.domain.models.WalletConfig
import app.wallet.result.WalletError
import app.ui.common.StateListener

data class BuyAirtimePageModel(
  val config: WalletConfig?,
  val selectedAirtimeConfig: WalletAirtimeRecharge?,
  val amount: String,
  val selfPhoneNumber: String,
  val othersPhoneNumber: String,
  val selfError: WalletError?,
  val othersError: WalletError?,
  val isBuying: Boolean,
  val isInPhoneSelectionMode: Boolean,
  val isAirtimeForSelfSupported: Boolean,
) : StateListener
