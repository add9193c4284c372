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
 * Only the balance check, history and airtime recharge configs may be absent; every other field is
 * required, though its lists may be empty.
 */
data class WalletConfigDBModel(
  val id: String,
  val name: String,
  val theme: WalletThemeConfig,
  val balanceCheckConfig: CheckBalanceConfig?,
  val registrationConfig: RegistrationConfig,
  val operatorId: String,
  val pinConfig: WalletPinConfiguration,
  val sendMoneyConfigs: List<WalletSendMoneyConfig>,
  val actions: List<WalletAction>,
  val payBillActions: List<WalletAction>,
  val depositToWalletActions: List<WalletAction>,
  val historyConfig: WalletTransactionHistoryConfig?,
  val airtimeRechargeConfigs: List<WalletAirtimeRecharge>?,
  val active: Boolean
)
