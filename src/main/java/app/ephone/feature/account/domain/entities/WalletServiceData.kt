/*
 * Serializable payload with one configuration id, kept from shrinking by @Keep.
 */
package app.ephone.feature.account.domain.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class WalletServiceData(val configId: String)
