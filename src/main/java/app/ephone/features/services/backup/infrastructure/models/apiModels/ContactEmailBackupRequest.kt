/*
 * Wraps a list of contact email records in one serializable request body.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContactEmailBackupRequest (
    val contactEmails:List<ContactEmailBackupAPIModel>
)
