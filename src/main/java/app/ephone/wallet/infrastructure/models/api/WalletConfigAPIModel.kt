/*
 * Models one wallet's configuration as received from the API, decoded by kotlinx.serialization
 * into nested models for theme, registration, PIN, sending money, actions, history and airtime
 * recharge.
 */
package app.ephone.wallet.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * If checkBalanceConfig is missing from the input, the default instance is used; an explicit null
 * stays null.
 */
@Keep
@Serializable
data class WalletConfigAPIModel(
    val id: String,
    val name: String,
    val theme: WalletThemeConfigAPIModel,
    val checkBalanceConfig: CheckBalanceConfigAPIModel? = CheckBalanceConfigAPIModel(
        "CHECK_BALANCE_API_KEY_PLACEHOLDER"
    ),
    val registrationConfig: RegistrationConfigAPIModel,
    val operatorId: String,
    val pinConfig: WalletPinConfigurationAPIModel,
    val sendMoneyConfigs: List<WalletSendMoneyConfigAPIModel>,
    val actions: List<WalletActionAPIModel>,
    val payBillActions: List<WalletActionAPIModel>?,
    val depositToWalletActions: List<WalletActionAPIModel>?,
    val historyConfig: WalletTransactionHistoryConfigAPIModel?,
    val airtimeRechargeConfigs: List<WalletAirtimeRechargeAPIModel>?,
    val active: Boolean?
)
