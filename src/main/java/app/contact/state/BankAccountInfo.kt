/*
 * Sealed interface for a contact's bank account; BankAccountState adds a config id, an optional
 * account name and the account number to the shared fields.
 */
package app.contact.state

sealed interface BankAccountInfo {
    val addedOn: Long
    val isPrimary: Boolean
    val lastSentOn: Long

    data class BankAccountState(
        val configId: String,
        val bankAccountName: String?,
        val bankAccountNumber: String,
        override val addedOn: Long,
        override val isPrimary: Boolean,
        override val lastSentOn: Long,
    ) : BankAccountInfo {
        companion object
    }
}
