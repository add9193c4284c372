/*
 * Serializable holder for one wallet's send-money settings.
 */
package app.ephone.wallet.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Nullable fields here have no defaults, so default Json settings still require each key, though
 * null is accepted.
 */
@Keep
@Serializable
data class WalletSendMoneyConfigAPIModel(
    val id: String,
    val walletName: String,
    val walletIcon: String?,
    val phoneNumberFormat: PhoneNumberFormatAPIModel?,
    val sendingGraphGoal: String,
    val fetchNameGraphGoal: String?,
    val limits: AmountLimitAPIModel?,
    val isReasonRequired: Boolean,
)
