package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import backup.BackupItem
import kotlinx.serialization.Serializable

/**
 * Kept from shrinking. createdAt and updatedAt default to null, so input lacking those keys still
 * decodes.
 */
@Keep
@Serializable
data class ContactBackupAPIModel(
    override val id: String,
    val deviceId: String,
    val isDeleted: Boolean,
    val name: String,
    val isStarred: Boolean,
    val photo: ContactPhoto,
    // contact lookup is a string identifier for a
    // specific contact in an Android device
    val lookup: String?,
    val lookupUri: String?,
    override val createdAt: String? = null,
    override val updatedAt: String? = null
) : BackupItem
