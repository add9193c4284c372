/*
 * Serializable request body that carries contact phone backup records as one list.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContactPhoneBackupRequest(
    val contactPhones: List<ContactPhoneBackupAPIModel>
)
