package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

/**
 * Configuration used to send money from a wallet
 */
@Serializable
data class WalletSendMoneyConfig(
    val id: String,
    val walletName: String,
    val walletIcon: String?,
    val phoneNumberFormat: PhoneNumberFormat?,
    val sendingGraphGoal: String,
    val fetchNameGraphGoal: String,
    val limits: AmountLimit?,
    val isReasonRequired: Boolean,
)
