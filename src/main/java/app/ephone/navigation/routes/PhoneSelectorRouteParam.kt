package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so this can be built or decoded with no arguments.
 */
@Keep
@Serializable
data class PhoneSelectorRouteParam(
    val prompt: String? = null,
    val multiSelectMode: Boolean=false
) : RouteParam()
