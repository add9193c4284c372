/*
 * Serializable, @Keep-annotated settings record for fetching a phone number, holding only a graph
 * goal string.
 */
package app.ephone.features.telecom.domain.configs

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FetchPhoneNumberRequestConfig(
    val graphGoal: String,
)
