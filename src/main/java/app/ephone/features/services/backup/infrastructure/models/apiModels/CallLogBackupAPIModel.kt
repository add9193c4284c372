/*
 * Serializable record of one call-log entry for backup; as a BackupItem it exposes its id and
 * timestamps through that interface.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import backup.BackupItem
import kotlinx.serialization.Serializable

/**
 * createdAt and updatedAt default to null, so they can be left out when an entry is built.
 */
@Serializable
@Keep
data class CallLogBackupAPIModel(
    override val id: String,
    val type: String,
    val date: String,
    val durationMillis: Long,
    val phoneNumber: String,
    val simSubscriptionId: String,
    val isDeleted: Boolean,
    val deviceId: String,
    override val createdAt: String? = null,
    override val updatedAt: String? = null,
    @kotlin.jvm.Transient val accountId: String = ""
) : BackupItem
