/*
 * Describes one SMS conversation thread as a serializable backup record, with its flags, counts,
 * recipients, snippet and draft, plus the id and timestamps it provides as a BackupItem.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import backup.BackupItem
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SMSThreadBackupAPIModel(
    override val id: String,
    val deviceId: String,
    val totalMessageCount: Long,
    val date: String,
    val unreadCount: Int,
    val isDeleted: Boolean,
    val isArchived: Boolean,
    val isPinned: Boolean,
    val isMuted: Boolean,
    val isBlocked: Boolean = false,
    val isLocked: Boolean,
    val isRead: Boolean,
    val recipientAddresses: List<String>,
    val snippet: String,
    val draft: String?,
    val draftedOn: Long,
    override val createdAt: String? = null,
    override val updatedAt: String? = null,
) : BackupItem
