/*
 * Serializable wrapper that carries a batch of call-log backup entries as a single callLogs list.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CallLogBackupRequest(
    val callLogs: List<CallLogBackupAPIModel>
)
