package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

/**
 * Route argument that declares no fields.
 */
@Serializable
@Keep
class CreditPageRouteParam : RouteParam()
