/*
 * Wraps a list of contact wallet account backup models as one serializable request body.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContactWalletAccountBackupRequest(
    val contactWalletAccounts: List<ContactWalletAccountBackupAPIModel>
)
