/*
 * Singleton route parameter with no fields, serialized as a Kotlin object.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

@Keep
@Serializable
object AboutUsPageParam: RouteParam()
