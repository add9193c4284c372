/*
 * Holds PIN settings: a required length and change-PIN goal, plus a nullable success tag.
 */
package app.ephone.wallet.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WalletPinConfigurationAPIModel(
    val pinLength: Int,
    val changePinCodeGoal: String,
    val successTag: String?
)
