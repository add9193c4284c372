/*
 * Carries PIN settings read through kotlinx.serialization: the PIN length, plus the goal and
 * success tag strings.
 */
package app.ephone.banking.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BankPinConfigurationAPIModel(
    val pinLength: Int,
    val changePinCodeGoal: String,
    val successTag: String
)
