/*
 * Defines a shared configId contract for service accounts and nests two implementations, a bank
 * account and a wallet account, so ContactViewModel can keep both kinds in one mixed list.
 */
package contact

interface ContactServiceAccount {
    val configId: String

    data class ContactBankAccountViewModel(
        override val configId: String,
        val bankName: String,
        val bankAccountNumber: String,
        val bankAccountName: String?,
        val bankIcon: String?
    ) : ContactServiceAccount

    data class ContactWalletAccountViewModel(
        override val configId: String,
        val walletName: String,
        val walletIcon: String?,
        val walletPhoneNumber: String
    ) : ContactServiceAccount

}
