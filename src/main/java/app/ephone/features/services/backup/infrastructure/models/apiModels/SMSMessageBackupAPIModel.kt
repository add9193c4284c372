/*
 * Describes one SMS message as a kotlinx-serializable record that implements BackupItem, with its
 * ids, dates and type held as strings.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import backup.BackupItem
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SMSMessageBackupAPIModel(
	override val id: String,
	val deviceId: String,
	val status: String,
	val simSubscriptionId: String,
	val subject: String,
	val dateReceived: String,
	val dateSent: String,
	val threadId: String,
	val type: String,
	val body: String,
	val address: String,
	val isLocked: Boolean,
	val isReplyPathPresent: Boolean,
	val isDeleted: Boolean,
	val isRead: Boolean,
	val isSeen: Boolean,
	val creator: String,
	val person: String?,
	val errorCode: Int?,
	val protocol: Int?,
	val serviceCenter: String?,
	override val createdAt: String? = null,
	override val updatedAt: String? = null,
) : BackupItem
