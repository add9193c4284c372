/*
 * Serializable request body that carries only an amount and has no phone number field.
 */
package app.ephone.features.services.airtime.infrastructure.adapters

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RechargeMeAirtimeRequest(
    val amount: Double
)
