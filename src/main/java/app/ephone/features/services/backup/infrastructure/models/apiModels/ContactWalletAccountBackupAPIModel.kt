/*
 * Serializable backup entry that links a contact to a wallet phone number for one device, with a
 * deletion flag; id, createdAt and updatedAt are overrides of BackupItem members.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import backup.BackupItem
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ContactWalletAccountBackupAPIModel(
    override val id: String,
    val deviceId: String,
    val isDeleted: Boolean,
    val walletPhoneNumber: String,
    val configId: String,
    val lastSentOn: Long,
    val contactId: String,
    val isPrimary: Boolean,
    override val createdAt: String?,
    override val updatedAt: String?
): BackupItem
