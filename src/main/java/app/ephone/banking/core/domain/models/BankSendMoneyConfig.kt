/*
 * Serializable per-bank settings for sending money: identity, display name, optional icon and
 * limits, account number format, two graph goals and a reason-required flag.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class BankSendMoneyConfig(
    val id: String,
    val bankName: String,
    val bankIcon: String?,
    val accountNumberFormat: String,
    val sendingGraphGoal: String,
    val fetchNameGraphGoal: String,
    val limits: AmountLimit?,
    val isReasonRequired: Boolean,
)
