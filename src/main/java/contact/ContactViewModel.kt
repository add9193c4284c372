/*
 * Gathers every detail list and flag for one contact into one immutable model, and offers
 * withBlocked to produce a copy that differs only in the isBlocked flag.
 */
package contact

/**
 * Only ringtone and vibrationPattern have defaults (null); every other field must be passed.
 */
data class ContactViewModel(
    val id: String,
    val name: String,
    val isStarred: Boolean,
    val nickName: String?,
    val phoneticName: String?,
    val phones: List<ContactItemViewModel>,
    val emails: List<ContactEmailViewModel>,
    val addresses: List<ContactAddressViewModel>,
    val importantDates: List<ContactImportantDateViewModel>,
    val messengerAccounts: List<ContactMessengerViewModel>,
    val socialMediaLinks: List<ContactSocialMediaLinkViewModel>,
    val serviceAccounts: List<ContactServiceAccount>,
    val profileImage: ContactProfileImageViewModel?,
    val ringtone: String? = null,
    val vibrationPattern: String? = null,
    val relationships: List<String>,
    val isBlocked: Boolean
) {
    companion object{
        /**
         * Rebuilds the model field by field, reusing each list and object reference as is, and
         * replaces only isBlocked; for example, withBlocked(c, true) returns c with isBlocked set
         * to true. A new constructor field without a default must be added here or this stops
         * compiling, while one with a default would be reset to that default in the copy.
         */
        fun withBlocked(data: ContactViewModel,isBlocked:Boolean): ContactViewModel {
            return  ContactViewModel(
                id=data.id,
                name = data.name,
                isStarred = data.isStarred,
                nickName=data.nickName,
                phoneticName= data.phoneticName,
                phones = data.phones,
                emails = data.emails,
                addresses = data.addresses,
                importantDates = data.importantDates,
                messengerAccounts = data.messengerAccounts,
                socialMediaLinks = data.socialMediaLinks,
                profileImage = data.profileImage,
                ringtone = data.ringtone,
                vibrationPattern = data.vibrationPattern,
                relationships = data.relationships,
                serviceAccounts = data.serviceAccounts,
                isBlocked = isBlocked
            )
        }
    }
}
