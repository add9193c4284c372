/*
 * Serializable route argument that carries one required SMS category id string.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class EditSmsCategoryThreadListPageRouteParam(
    val smsCategoryId: String,
) : RouteParam()
