/*
 * Carries one contact email, with its device, contact and a deletion flag, as a backup record that
 * kotlinx serialization can encode.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import backup.BackupItem
import kotlinx.serialization.Serializable

/**
 * Overrides id, createdAt and updatedAt from BackupItem, and both timestamps default to null when
 * left out.
 */
@Serializable
@Keep
data class ContactEmailBackupAPIModel (
    override val id: String,
    val deviceId:String,
    val isDeleted:Boolean,
    val email: String,
    val type: String,
    val contactId: String,
    val isPrimary: Boolean,
    val isSuperPrimary: Boolean,
    override val createdAt:String? = null,
    override val updatedAt:String? = null
) : BackupItem
