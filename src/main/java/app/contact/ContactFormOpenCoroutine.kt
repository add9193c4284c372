/*
 * Builds the initial contact form state and sends it as one Opened event. When key1 names a
 * contact in the store, that contact's stored fields are converted into form state holders.
 * Otherwise, including when key1 is null or unknown, a fresh form is seeded from the key2 phone
 * numbers and key3 emails. key4 is passed through unchanged as fromNonContactDetailPage.
 */
package app.contact

import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.form.ContactFormEvents
import app.contacts.BankAccountInfo.BankAccountData
import app.contacts.EmailType
import app.contacts.PhoneLabel
import app.contacts.ContactPhoneNumber
import app.contacts.SeparatedFields
import app.contact.state.BankAccountInfo.BankAccountState
import app.contact.state.ContactAddressState
import app.contact.state.ContactEmailState
import app.contact.state.ContactFormState
import app.contact.state.ContactNameState
import app.contact.state.ContactPhoneState
import app.contact.state.ContactPhoneticNameState
import app.contact.state.ContactProfileImageState
import formstore.FormEventSink

suspend fun OpenCoroutine(
    key1: String?,
    eventSink: FormEventSink,
    key2: List<String>,
    key3: List<String>,
    key4: Boolean,
    contactStore: ContactEntityStore,
) {
    // A null key1, or an id missing from contactsById, yields null and sends control to the
    // fallback branch below.
    val contactState = key1?.let { contactId ->
        contactStore.currentState.contactsById[contactId]
    }
    val state = contactState?.let { contact ->
        contactState.run {
            val contactId = id
            val accountId = platformId
            //retrieve profile image data
            val imageState = profileImage.run {
                ContactProfileImageState(existingImage = this)
            }
            //create name state holder
            val nameState = name.run {
                // The stored name is split by position: 0 prefix, 1 first, 2 middle, 3 last, 4
                // suffix, with any missing position becoming an empty string.
                ContactNameState(
                    prefix = SeparatedFields.fieldAt(0, this) ?: "",
                    firstName = SeparatedFields.fieldAt(1, this) ?: "",
                    middleName = SeparatedFields.fieldAt(2, this) ?: "",
                    lastName = SeparatedFields.fieldAt(3, this) ?: "",
                    suffix = SeparatedFields.fieldAt(4, this) ?: "",
                    fullName = contact.displayName(),
                )
            }
            //create phonetic name state holder
            val phoneticName = ContactPhoneticNameState()
            // The contact's nickName goes into the form's nickName, while the phonetic name holder
            // above is built with default values instead of being read from the contact.
            val nameYomi = nickName
            // Numbers pass through ContactPhoneNumber.format, so the form shows formatted text rather
            // than the stored value.
            val phones = phones.map { phone ->
                ContactPhoneState(
                    type = phone.type,
                    number = phone.formatted
                )
            }
            val emails = emails.map { email ->
                ContactEmailState(
                    type = email.type,
                    plainEmail = email.value
                )
            }
            // Missing street, neighbourhood, city or state values become empty strings; location
            // is passed through as it is.
            val addresses = addresses.map { address ->
                ContactAddressState(
                    type = address.type,
                    street = address.address.street?.value.orEmpty(),
                    neighbourhood = address.address.neighbourhood?.value.orEmpty(),
                    city = address.address.city?.value.orEmpty(),
                    state = address.address.state?.value.orEmpty(),
                    location = address.address.location
                )
            }
            // The when has a single BankAccountData branch, so every stored account becomes a
            // BankAccountState with the same id, name, number, dates and primary flag.
            val serviceAccounts = serviceAccounts.map { bankAccount ->
                when (bankAccount) {
                    is BankAccountData -> {
                        BankAccountState(
                            configId = bankAccount.configId,
                            bankAccountName = bankAccount.bankAccountName,
                            bankAccountNumber = bankAccount.bankAccount,
                            addedOn = bankAccount.addedOn,
                            isPrimary = bankAccount.primary,
                            lastSentOn = bankAccount.lastSentOn
                        )
                    }
                }
            }
            ContactFormState(
                contactId = contactId,
                platformId = accountId,
                profileImage = imageState,
                name = nameState,
                phoneticName = phoneticName,
                nickName = nameYomi,
                phones = phones,
                emails = emails,
                addresses = addresses,
                serviceAccounts = serviceAccounts
            )
        }
    }
        ?: run {
            // Phone labels are assigned by position, so the nth number gets the nth PhoneLabel.
            // For example, if there were three labels, entries at index 3 and above would get
            // OtherLabel.
            val phoneLabels = PhoneLabel.values()
            val contactPhones =
                key2.mapIndexed { index, v ->
                    ContactPhoneState(
                        type = phoneLabels.getOrElse(index) { PhoneLabel.OtherLabel },
                        number = v
                    )
                }
            // Emails follow the same positional rule and fall back to EmailType.Other once the
            // list from getAll runs out.
            val emailTypes = EmailType.getAll()
            val contactEmails = key3.mapIndexed { index, v ->
                ContactEmailState(
                    type = emailTypes.getOrElse(index) { EmailType.Other },
                    plainEmail = v
                )
            }
            // contactId keeps key1 even when it matched no stored contact, so here it may be null
            // or an id the store does not hold.
            ContactFormState(
                contactId = key1,
                phones = contactPhones,
                emails = contactEmails,
            )
        }
    // Both branches reach this point, so exactly one Opened event is sent per call.
    eventSink(
        ContactFormEvents.Opened(
            contact = state,
            fromNonContactDetailPage = key4
        )
    )
}
