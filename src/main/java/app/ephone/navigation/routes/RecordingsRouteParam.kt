/*
 * Singleton route parameter with no fields, so the recordings route needs no arguments.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
object RecordingsRouteParam : RouteParam()
