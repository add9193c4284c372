/*
 * Serializable airtime user record, kept from shrinking, with two ids, a Double balance and an
 * active flag.
 */
package app.ephone.features.services.airtime.domain.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AirtimeUser(
    val id: String,
    val accountId: String,
    val balance: Double,
    val active: Boolean
)
