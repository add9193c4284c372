/*
 * Serializable wrapper that carries contact bank account backup records as a list under the
 * contactBankAccounts property.
 */
package app.ephone.features.services.backup.infrastructure.models.apiModels

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContactBankAccountBackupRequest(
    val contactBankAccounts: List<ContactBankAccountBackupAPIModel>,
)
