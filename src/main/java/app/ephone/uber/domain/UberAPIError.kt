/*
 * Serializable model with a single error string, kept intact under code shrinking by @Keep.
 */
package app.ephone.uber.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UberAPIError(val error: String)
