package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

/*
* Wallet specification
* */
@Serializable
data class WalletConfig(
    val id: String,

    val name: String,
    val theme: WalletThemeConfig,
    val checkBalanceConfig: CheckBalanceConfig? = CheckBalanceConfig("63c1812a6593ba9f9ee0bd57::55158414-a0bd-46be-8f88-94d27ee22ccb"),
    val registrationConfig: RegistrationConfig,

    val operatorId: String,// this specifies the operator used
    val pinConfig: WalletPinConfiguration,

    val sendMoneyConfigs: List<WalletSendMoneyConfig>,// places where we can send money to the wallet
    val actions: List<WalletAction>,
    val payBillActions: List<WalletAction>?,
    val depositToWalletActions: List<WalletAction>?,
    val historyConfig: WalletTransactionHistoryConfig?,
    val airtimeRechargeConfigs: List<WalletAirtimeRecharge>?,
    val active: Boolean?,
)
