/*
 * Serializable open base class extended by the route parameter classes, so each can be passed as a
 * RouteParam.
 */
package app.ephone.navigation.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
open class RouteParam
