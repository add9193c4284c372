/*
 * Serializable transfer config holding graphGoal, a PhoneNumberFormat and an AmountLimit that may
 * be null.
 */
package app.ephone.features.telecom.domain.configs

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BalanceTransferConfig(
     val graphGoal: String,
     val phoneNumberFormat: PhoneNumberFormat,
     val amountLimit: AmountLimit?
)
