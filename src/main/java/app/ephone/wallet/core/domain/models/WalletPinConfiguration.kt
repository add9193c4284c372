package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

/**
 * Configuration for the user pin code of the wallet.
 *
 * @constructor
 * @param pinLength The number of digits
 */
@Serializable
data class WalletPinConfiguration(
    val pinLength: Int,
    val changePinCodeGoal: String,
    private val successTag: String?
)
