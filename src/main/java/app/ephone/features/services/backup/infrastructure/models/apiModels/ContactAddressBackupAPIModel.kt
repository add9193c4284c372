package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import backup.BackupItem
import kotlinx.serialization.Serializable

// ContactAddress model for backup
@Serializable
@Keep
data class ContactAddressBackupAPIModel(
    override val id: String,
    val deviceId: String,
    val isDeleted: Boolean,
    val neighbourhood: String?,
    val street: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val type: String,
    val contactId: String,
    val isPrimary: Boolean,
    val isSuperPrimary: Boolean,
    override val createdAt: String? = null,
    override val updatedAt: String? = null,
): BackupItem
