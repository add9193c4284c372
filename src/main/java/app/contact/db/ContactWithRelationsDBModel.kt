/*
 * Bundles one contact with its related phone, email, address, Im, bank account and wallet account
 * rows; any of these lists may be empty.
 */
package app.contact.db

data class ContactWithRelationsDBModel(
    val contact: ContactDBModel,

    val phones: List<ContactPhoneDBModel>,

    val emails: List<ContactEmailDBModel>,

    val addresses: List<ContactAddressDBModel>,

    val im: List<ContactImDBModel>,

    val bankAccounts: List<ContactBankAccountDBModel>,

    val walletAccounts: List<ContactWalletAccountDBModel>,
)
