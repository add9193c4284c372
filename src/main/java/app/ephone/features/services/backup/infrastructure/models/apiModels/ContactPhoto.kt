/*
 * Serializable record of a contact photo's local URI and uploaded file id, both nullable.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ContactPhoto(
    val localPhotoURI: String?,
    val uploadedPhotoFileId: String?,
)
