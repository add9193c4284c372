/*
 * Decodes an error body: errorCode is required, while a missing message defaults to null.
 */
package app.ephone.features.services.airtime.infrastructure.adapters

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class HttpErrorResponse(
    val errorCode: String,
    val message: String? = null
)
