/*
 * Defines bank account details as the only variant of a sealed type.
 */
package app.contacts

sealed interface BankAccountInfo {
    data class BankAccountData(
        val configId: String,
        val bankAccount: String,
        val bankAccountName: String?,
        val addedOn: Long,
        val primary: Boolean,
        val lastSentOn: Long,
    ) : BankAccountInfo {
        /**
         * Prints the primary flag under the name isPrimary.
         */
        override fun toString(): String =
            "BankAccount(configId=$configId, bankAccount=$bankAccount, bankAccountName=$bankAccountName, " +
                "addedOn=$addedOn, isPrimary=$primary, lastSentOn=$lastSentOn)"
    }
}
