/*
 * Persists a contact save request as one contact row plus child rows. The contact row is inserted
 * on every call, and it keeps the starred flag, lookup, lookup URI and creation time of the
 * existing record when one is passed. Phone, email and address rows are replaced only when the
 * request has no platform id. Bank account rows are replaced on every call. Child rows are linked
 * by contactId, and each model that has an id gets a fresh random UUID.
 */
package app.contacts.save

import app.contact.db.ContactAddressDBModel
import app.contact.db.ContactDBModel
import app.contact.db.ContactEmailDBModel
import app.contact.db.ContactPhoneDBModel
import app.contact.db.PartialContactBankAccountDBModel
import app.contacts.BankAccountInfo
import app.contacts.ContactSaveRequest
import app.contacts.SeparatedFields
import java.util.UUID

/**
 * existingContact may be null for a new contact; then starred is false, lookupUri is null and
 * createdAt is the current time.
 */
internal suspend fun ContactSaver.saveToDb(request: ContactSaveRequest, existingContact: ContactDBModel?, contactId: String) {
    // Holds the request's platform id, not the contact's account id; it is read only to choose the
    // branch below.
    val accountId = request.platformId
    // Read once for updatedAt. The createdAt fallback reads the clock again, so for a new contact
    // the two values may differ slightly.
    val now = System.currentTimeMillis()
    contactDao.insert(
        ContactDBModel(
            accountId = contactId,
            cloudId = request.platformId,
            displayName = SeparatedFields.cleanFieldOrEmpty(request.name),
            profileImage = request.profileImage?.url,
            starred = existingContact?.isStarred ?: false,
            hidden = false,
            androidId = androidId,
            lookup = existingContact?.lookup ?: "------",
            lookupUri = existingContact?.lookupUri,
            createdAt = existingContact?.createdAt ?: System.currentTimeMillis(),
            updatedAt = now,
        ),
    )

    // Phones, emails and addresses are only rewritten when the request has no platform id
    if (accountId == null) {
        // Clearing first makes this a replace: each insert below mints new random ids, so without
        // the delete a resave would leave the old rows beside new duplicates.
        contactPhoneDao.deleteByContactId(contactId)
        contactEmailDao.deleteByContactId(contactId)
        contactAddressDao.deleteByContactId(contactId)

        contactPhoneDao.insertAll(
            request.phones.map { phone ->
                ContactPhoneDBModel(
                    id = UUID.randomUUID().toString(),
                    cloudId = null,
                    backup = false,
                    updatedAt = System.currentTimeMillis(),
                    contactId = contactId,
                    mobileNumber = phone.value,
                    mobileNumberFormatted = phone.formatted,
                    type = phone.type.toDbValue(),
                    isPrimary = phone.primary,
                    hidden = false,
                    androidId = this.androidId,
                    createdAt = System.currentTimeMillis(),
                )
            },
        )

        contactEmailDao.insertAll(
            request.emails.map { email ->
                ContactEmailDBModel(
                    id = UUID.randomUUID().toString(),
                    cloudId = null,
                    contactId = contactId,
                    email = email.value,
                    type = email.type.toDbValue(),
                    primary = email.isPrimary,
                    hidden = false,
                    backup = false,
                    androidId = this.androidId,
                    createdAt = System.currentTimeMillis(),
                    updatedAt = System.currentTimeMillis(),
                )
            },
        )

        // The address column takes the neighbourhood and address2 takes the street; lat and lng
        // stay null when the address has no location.
        contactAddressDao.insertAll(
            request.addresses.map { addressRequest ->
                ContactAddressDBModel(
                    id = UUID.randomUUID().toString(),
                    cloudId = null,
                    contactId = contactId,
                    address = addressRequest.address.neighbourhood,
                    address2 = addressRequest.address.street,
                    city = addressRequest.address.city,
                    region = addressRequest.address.state,
                    country = addressRequest.address.country,
                    lat = addressRequest.address.location?.latitude,
                    lng = addressRequest.address.location?.longitude,
                    type = addressRequest.type.toDbValue(),
                    primary = addressRequest.isPrimary,
                    hidden = false,
                    backup = false,
                    androidId = this.androidId,
                    createdAt = System.currentTimeMillis(),
                    updatedAt = System.currentTimeMillis(),
                )
            },
        )
    }

    // These deletes sit outside the platform-id check, so bank and wallet rows are cleared even
    // when a platform id is set.
    contactBankAccountDao.deleteByContactId(contactId)
    contactWalletAccountDao.deleteByContactId(contactId)

    // Keeps only the bank-account entries among the service accounts and drops any whose account
    // number or config id is blank or whitespace, so an entry with configId " " is not stored.
    contactBankAccountDao.insertAll(
        request.serviceAccounts
            .filterIsInstance<BankAccountInfo.BankAccountData>()
            .filter { bankAccount ->
                !bankAccount.accountNumber.isBlank() && !bankAccount.configId.isBlank()
            }.map { bankAccount ->
                PartialContactBankAccountDBModel(
                    contactId = contactId,
                    bankAccount = bankAccount.accountNumber,
                    bankAccountName = bankAccount.accountName,
                    configId = bankAccount.configId,
                    primary = bankAccount.primary,
                    androidId = this.androidId,
                    createdAt = System.currentTimeMillis(),
                )
            },
    )
}
