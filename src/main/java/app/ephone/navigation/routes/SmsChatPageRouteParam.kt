/*
 * Serializable route argument for the SMS chat screen: threadId has no default and must be passed,
 * possibly null, while the other three fields default to null.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SmsChatPageRouteParam(
    val threadId: String?,
    val initialFocusMessageId: String? = null,
    val initialFocusQuery: String? = null,
    /** Optional pre-filled draft text. */
    val preFilledText: String? = null,
) : RouteParam()
