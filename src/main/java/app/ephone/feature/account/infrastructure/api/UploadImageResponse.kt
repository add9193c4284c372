/*
 * Holds the upload endpoint's reply: the stored file's id, size and MIME type.
 */
package app.ephone.feature.account.infrastructure.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UploadImageResponse(
    val fileId: String,
    val size: Int,
    val mimeType: String,
)
