/*
 * Serializable airtime user record; its property names are the JSON keys, so renaming them breaks
 * decoding.
 */
package app.ephone.features.services.airtime.infrastructure.adapters

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AirtimeUserDTO(
    val id: String,
    val accountId: String,
    val balance: Double,
    val active: Boolean
)
