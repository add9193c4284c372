/*
 * Serializable route argument for picking an SMS conversation, with optional forwarding text that
 * defaults to null.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SmsSelectConversationPageRouteParam(
    val forwardingText: String? = null,
) : RouteParam()
