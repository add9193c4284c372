package app.ephone.features.services.airtime.infrastructure.adapters

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Property names are the serialized JSON keys; the screenshot is the id that the file upload gave.
 */
@Serializable
@Keep
data class RefillOrderRequest(
    val amount: Double,
    val paidVia: String,
    val screenshotFileId: String,
)
