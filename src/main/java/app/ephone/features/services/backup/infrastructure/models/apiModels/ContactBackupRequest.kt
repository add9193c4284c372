/*
 * Wraps a list of contact backup records in one serializable request body.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing this class.
 */
@Keep
@Serializable
data class ContactBackupRequest(
    val contacts: List<ContactBackupAPIModel>
)
