/*
 * Carries bank account fields without deletion or creation data; platformId defaults to null when
 * omitted.
 */
package app.contact.db

data class PartialContactBankAccountDBModel(
    val platformId: Long? = null,
    val contactId: String,
    val bankAccountNumber: String,
    val bankAccountName: String?,
    val configId: String,
    val isPrimary: Boolean,
    val deviceId: String,
    val updatedAt: Long,
)
