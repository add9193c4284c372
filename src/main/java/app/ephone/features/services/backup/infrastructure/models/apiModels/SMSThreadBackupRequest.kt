/*
 * Serializable wrapper that carries a list of SMS thread backup models as one payload.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SMSThreadBackupRequest(
    val threads: List<SMSThreadBackupAPIModel>
)
