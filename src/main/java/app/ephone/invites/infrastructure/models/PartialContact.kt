/*
 * Serializable contact name and phone number pair, kept from code shrinking by @Keep.
 */
package app.ephone.invites.infrastructure.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PartialContact(
    val contactName: String,
    val contactPhoneNumber: String,
)
