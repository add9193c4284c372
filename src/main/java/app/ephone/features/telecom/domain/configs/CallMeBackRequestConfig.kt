/*
 * Immutable settings record for a call-me-back request, serializable with kotlinx.serialization;
 * @Keep retains the class under code shrinking.
 */
package app.ephone.features.telecom.domain.configs

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CallMeBackRequestConfig(
    val graphGoal: String,
    val smsPhoneNumber: List<String>,
    val smsPatterns: List<String>,
    val dailyLimit: Int,
    val phoneNumberFormat: PhoneNumberFormat,
)
