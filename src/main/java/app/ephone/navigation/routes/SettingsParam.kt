/*
 * Singleton route parameter without fields; every settings navigation shares this one instance.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
object SettingsParam : RouteParam()
