/*
 * Balance-check config for kotlinx.serialization; decoding fails if graphGoal is missing.
 */
package app.ephone.banking.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CheckBalanceConfigAPIModel(
    val graphGoal: String
)
