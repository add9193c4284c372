/*
 * Serializable API model of one bank's send-money setup.
 */
package app.ephone.banking.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * No property has a default, so by default every key, even the nullable bankIcon and limits, must
 * be present in the payload.
 */
@Serializable
@Keep
data class BankSendMoneyConfigAPIModel(
    val id: String,
    val bankName: String,
    val bankIcon: String?,
    val accountNumberFormat: String,
    val sendingGraphGoal: String,
    val fetchNameGraphGoal: String,
    val limits: AmountLimitAPIModel?,
    val isReasonRequired: Boolean
)
