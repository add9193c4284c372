/*
 * Holds serializable recharge settings, including the PIN length and the PhoneNumberFormat applied
 * to phone numbers.
 */
package app.ephone.features.telecom.domain.configs

import kotlinx.serialization.Serializable

@Serializable
data class RechargeConfig(
    val graphGoalForSelf: String?,
    val graphGoalForOthers: String?,
    val ocrMatches: List<String> = listOf(),
    val pinLength: Int,
    val phoneNumberFormat: PhoneNumberFormat
)
