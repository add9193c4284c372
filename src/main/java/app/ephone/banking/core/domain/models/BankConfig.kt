package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

/**
 * Properties without defaults must be present in the decoded input; checkBalanceConfig and
 * childAccountValidation take their defaults only when missing, not when given as null.
 */
@Serializable
data class BankConfig(
    val id: String,
    val name: String,
    val theme: BankThemeConfig,
    val checkBalanceConfig:CheckBalanceConfig? = CheckBalanceConfig("63c1812a6593ba9f9ee0bd57::55158414-a0bd-46be-8f88-94d27ee22ccb"),
    val registrationConfig:RegistrationConfig,
    val operatorId:String,
    val pinConfig: BankPinConfiguration,
    val sendMoneyConfigs:List<BankSendMoneyConfig>,
    val actions:List<BankAction?>,
    val payBillActions:List<BankAction?>?,
    val depositToWalletActions:List<BankAction?>?,
    val historyConfig:BankTransactionHistoryConfig,
    val airtimeRechargeConfigs:List<BankAirtimeRecharge>?,
    val childAccountValidation: String? = "1000[0-9]{9}",
    val active:Boolean?
)
