/*
 * Holds one stored bank configuration. It pairs identifying and operator fields with structured
 * theme, balance, registration, PIN, send-money, action, history and airtime settings, whose types
 * match what BankConfigJsonConverter parses. Only balanceCheckConfig, airtimeRechargeConfigs and
 * childAccountValidation may be null, so code reading them must handle their absence.
 */
package app.bank.config

import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ephone.banking.core.domain.models.BankPinConfiguration
import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ephone.banking.core.domain.models.BankThemeConfig
import app.ephone.banking.core.domain.models.BankTransactionHistoryConfig
import app.ephone.banking.core.domain.models.CheckBalanceConfig
import app.ephone.banking.core.domain.models.RegistrationConfig

/**
 * General, bill-payment and wallet-deposit actions are kept in three separate lists, so a caller
 * must pick the list that matches the flow it is building.
 */
data class BankConfigDBModel(
    val id: String,
    val name: String,
    val theme: BankThemeConfig,
    val balanceCheckConfig: CheckBalanceConfig?,
    val registrationConfig: RegistrationConfig,
    val operatorId: String,
    val pinConfig: BankPinConfiguration,
    val sendMoneyConfigs: List<BankSendMoneyConfig>,
    val actions: List<BankAction>,
    val payBillActions: List<BankAction>,
    val depositToWalletActions: List<BankAction>,
    val historyConfig: BankTransactionHistoryConfig,
    val airtimeRechargeConfigs: List<BankAirtimeRecharge>?,
    val childAccountValidation: String?,
    val active: Boolean
)
