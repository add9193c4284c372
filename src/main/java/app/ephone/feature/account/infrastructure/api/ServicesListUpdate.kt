/*
 * Wraps the service list so it is serialized as an object with a single services field.
 */
package app.ephone.feature.account.infrastructure.api

import androidx.annotation.Keep
import app.ephone.feature.account.domain.entities.Service
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ServicesListUpdate(val services: List<Service>)
