/*
 * Serializable result of a USSD run, carried only as a type string.
 */
package app.ephone.ussd.device_runner.domain

import kotlinx.serialization.Serializable

@Serializable
data class UssdResultDTO(
    val type: String,
)
