package app.contacts.save

import app.contact.db.ContactDBModel
import app.contacts.ContactSaveRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the request in the local database and returns the key it was stored under.
 * Without a key on the request, one is built from the device id and the request's local id.
 */
internal suspend fun ContactSaver.saveLocally(request: ContactSaveRequest): String {
    // A stored row is looked up only when the request carries a key; when one is found it is
    // reused as is, so the request's name and image do not replace it, while phones,
    // addresses, emails and accounts still come from the request.
    val existing = request.contactKey?.let { contactDao.findByKey(it) }
    // With no key, a device id of "abc" and local id 7 give the key "abc_7".
    val key = request.contactKey ?: (androidId + "_" + request.localId)

    withContext(Dispatchers.IO) {
        contactDao.insertContactAndRelations2(
            contact = existing ?: ContactDBModel(
                fullName = request.fullName,
                mainKey = key,
                isMine = true,
                profileImageUrl = request.profileImage?.uri
            ),
            phones = request.phones,
            addresses = request.addresses,
            emails = request.emails,
            bankAccounts = request.bankAccounts,
            walletAccounts = request.walletAccounts
        )
    }

    return key
}
