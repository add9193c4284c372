/*
 * Serializable owner name and number for a bank config, with a bank-verified flag and update time.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class BankAccountOwnerCache(
    val accountName: String,
    val accountNumber: String,
    val bankConfigId: String,
    val verifiedFromBank: Boolean,
    val updatedOn: Long
)
