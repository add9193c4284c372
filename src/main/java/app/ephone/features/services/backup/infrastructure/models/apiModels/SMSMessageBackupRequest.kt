package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/** Request body for backing up a batch of messages. */
@Serializable
@Keep
data class SMSMessageBackupRequest(val messages: List<SMSMessageBackupAPIModel>)
