/*
 * Request body that holds the messaging token under the JSON key messagingToken, kept intact when
 * the code is shrunk.
 */
package app.ephone.libs.firebase.infrastructure.models

import androidx.annotation.Keep
import json.JsonKey
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UpdateFCMTokenRequest(@field:JsonKey("messagingToken") val messagingToken: String)
