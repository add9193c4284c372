package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

/**
 * contactId has no default, so decoding fails when it is absent.
 */
@Serializable
@Keep
data class ContactDetailRouteParam(
    val contactId: String,
) : RouteParam()
