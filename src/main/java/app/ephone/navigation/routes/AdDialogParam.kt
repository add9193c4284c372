/*
 * Singleton route parameter with no fields, used as the ad dialog's route parameter.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
object AdDialogParam : RouteParam()
