/*
 * Represents a preset destination as one of two serializable cases, each carrying a phone number
 * string.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
sealed interface PreDefinedDestinationItem {
    /**
     * Pairs the phone number with the contact id it belongs to.
     */
    @Serializable
    @Keep
    data class ContactDestination(
        val contactId: String,
        val phoneNumber: String,
    ) : PreDefinedDestinationItem

    @Serializable
    @Keep
    data class PhoneDestination(
        val phoneNumber: String,
    ) : PreDefinedDestinationItem
}
