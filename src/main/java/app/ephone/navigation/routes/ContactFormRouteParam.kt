package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

/**
 * Every field has a default; lists absent when decoding become empty. A null contactId opens the
 * form for a new contact.
 */
@Serializable
@Keep
data class ContactFormRouteParam(
    val contactId: String? = null,
    val phoneNumbers: List<String> = emptyList(),
    val emails: List<String> = emptyList(),
    val fromNonContactDetail: Boolean = false,
) : RouteParam()
