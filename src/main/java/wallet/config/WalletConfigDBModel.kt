/*
 * Holds one wallet's whole configuration as an immutable value, with each field exposed to Java as
 * a plain field through @JvmField. Balance check, transaction history and airtime recharge
 * settings are nullable, so a wallet can lack them. The send-money and action lists are never
 * null, though they may be empty.
 */
package wallet.config

import app.ephone.wallet.core.domain.models.CheckBalanceConfig
import app.ephone.wallet.core.domain.models.RegistrationConfig
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.domain.models.WalletAirtimeRecharge
import app.ephone.wallet.core.domain.models.WalletPinConfiguration
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import app.ephone.wallet.core.domain.models.WalletThemeConfig
import app.ephone.wallet.core.domain.models.WalletTransactionHistoryConfig

/**
 * As a data class, its equality, hashCode and copy cover all fourteen fields, including active.
 */
data class WalletConfigModel(
  @JvmField val id: String,
  @JvmField val name: String,
  @JvmField val theme: WalletThemeConfig,
  @JvmField val balanceCheckConfig: CheckBalanceConfig?,
  @JvmField val registrationConfig: RegistrationConfig,
  @JvmField val operatorId: String,
  @JvmField val pinConfig: WalletPinConfiguration,
  @JvmField val sendMoneyConfigs: List<WalletSendMoneyConfig>,
  @JvmField val actions: List<WalletAction>,
  @JvmField val payBillActions: List<WalletAction>,
  @JvmField val depositToWalletActions: List<WalletAction>,
  @JvmField val historyConfig: WalletTransactionHistoryConfig?,
  @JvmField val airtimeRechargeConfigs: List<WalletAirtimeRecharge>?,
  @JvmField val active: Boolean
)
