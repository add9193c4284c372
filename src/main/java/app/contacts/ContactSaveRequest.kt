/*
 * Carries every field needed to save one contact; contactId and platformId may be null, and
 * profileImage is optional.
 */
package app.contacts

data class ContactSaveRequest(
    val contactId: String?,
    val platformId: Long?,
    val name: ContactName,
    val phones: List<ContactPhoneNumber>,
    val emails: List<ContactEmail>,
    val addresses: List<ContactAddress>,
    val serviceAccounts: List<BankAccountInfo>,
    val profileImage: ContactProfileImage?,
) {
    /**
     * Prints contactId under the key id, alongside all other fields.
     */
    override fun toString(): String =
        "ContactSaveRequest(id=$contactId, platformId=$platformId, name=$name, phones=$phones, emails=$emails, " +
            "addresses=$addresses, serviceAccounts=$serviceAccounts, profileImage=$profileImage)"
}
