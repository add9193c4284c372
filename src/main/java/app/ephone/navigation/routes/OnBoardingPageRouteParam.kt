/*
 * Serializable route parameter pairing a provider name with a redirect URL.
 */
package app.ephone.navigation.routes

import androidx.annotation.Keep
import app.ephone.navigation.models.RouteParam
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing this class.
 */
@Keep
@Serializable
data class OnBoardingPageRouteParam(
    val providerName: String,
    val redirectUrl: String,
) : RouteParam()
