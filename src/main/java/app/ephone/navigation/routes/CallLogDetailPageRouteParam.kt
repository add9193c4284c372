/*
 * Serializable route parameter holding one phone number; @Keep stops code shrinking from removing
 * or renaming it.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CallLogDetailPageRouteParam(val phoneNumber: String) : RouteParam()
