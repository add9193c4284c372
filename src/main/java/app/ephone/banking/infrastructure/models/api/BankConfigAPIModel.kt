/*
 * Describes one bank's configuration as decoded from API data, bundling its theme, registration,
 * PIN, send-money, action, history and airtime settings under the bank's id and operator id.
 */
package app.ephone.banking.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The defaults for checkBalanceConfig and childAccountValidation are used only when those keys are
 * absent from the input. The ".*" default matches any string when read as a regular expression.
 */
@Keep
@Serializable
data class BankConfigAPIModel(
    val id: String,
    val name: String,
    val theme: BankThemeConfigAPIModel,
    val checkBalanceConfig : CheckBalanceConfigAPIModel? = CheckBalanceConfigAPIModel(
        graphGoal = "63c1812a6593ba9f9ee0bd57::55158414-a0bd-46be-8f88-94d27ee22ccb"
    ),
    val registrationConfig : RegistrationConfigAPIModel,
    val operatorId: String,
    val pinConfig: BankPinConfigurationAPIModel,
    val sendMoneyConfigs: List<BankSendMoneyConfigAPIModel>,
    val actions : List<BankActionAPIModel>,
    val payBillActions : List<BankActionAPIModel>?,
    val depositToWalletActions : List<BankActionAPIModel>?,
    val historyConfig : BankTransactionHistoryConfigAPIModel,
    val airtimeRechargeConfigs: List<BankAirtimeRechargeAPIModel>?,
    val childAccountValidation : String? = ".*",
    val active: Boolean?
)
