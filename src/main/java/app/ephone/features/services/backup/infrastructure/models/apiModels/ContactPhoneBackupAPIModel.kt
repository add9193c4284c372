/*
 * Serializable backup record of one contact phone number, filling BackupItem's id and optional
 * timestamp properties.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import backup.BackupItem
import kotlinx.serialization.Serializable

/**
 * Timestamps default to null, so decoded input may leave them out.
 */
@Serializable
@Keep
data class ContactPhoneBackupAPIModel(
    override val id: String,
    val deviceId: String,
    val isDeleted: Boolean,
    val phone: String,
    val type: String,
    val contactId: String,
    val isPrimary: Boolean,
    val isSuperPrimary: Boolean,
    override val createdAt: String? = null,
    override val updatedAt: String? = null
) : BackupItem
