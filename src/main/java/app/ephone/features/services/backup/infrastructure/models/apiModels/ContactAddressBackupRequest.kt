package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

// Request model for the backup API
@Serializable
@Keep
data class ContactAddressBackupRequest(
    val contactAddresses: List<ContactAddressBackupAPIModel>
)
