/*
 * Serializable record of one contact's bank account for backup, implementing BackupItem, whose id
 * and timestamps it overrides.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import backup.BackupItem
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContactBankAccountBackupAPIModel(
    override val id: String,
    val deviceId: String,
    val isDeleted: Boolean,
    val bankAccountNumber: String,
    val bankAccountName: String?,
    val configId: String,
    val lastSentOn: Long,
    val contactId: String,
    val isPrimary: Boolean,
    override val createdAt: String?,
    override val updatedAt: String?,
) : BackupItem
