/*
 * Fieldless serializable route parameter declared as a class, so callers construct a new instance
 * each time.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
class ShakeChallengePageRouteParam : RouteParam()
