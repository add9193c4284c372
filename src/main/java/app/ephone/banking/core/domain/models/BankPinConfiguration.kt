/*
 * Serializable PIN settings: expected PIN length, plus change-PIN goal and success-tag strings.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class BankPinConfiguration(
    val pinLength: Int,
    val changePinCodeGoal: String,
    val successTag: String,
)
