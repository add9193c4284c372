package app.contact

import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.form.ContactFormEvents
import contactmodel.BankAccountInfo.BankAccountData
import app.contacts.EmailType
import app.contacts.PhoneLabel
import app.contacts.PhoneNumber2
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
    // A null key1, or an id missing from the store, falls through to the blank-form branch below.
    val contactState = key1?.let { contactId ->
        contactStore.data.contacts_by_id[contactId]
    }
    val state = contactState?.let { contact ->
        contactState.run {
            val contactId = contactId
            val accountId = platformId
            //retrieve profile image data
            val imageState = profileImage.run {
                ContactProfileImageState(image = this)
            }
            //create name state holder
            val nameState = name.run {
                // Name parts are read by position: 0 prefix, 1 first, 2 middle, 3 last, 4 suffix;
                // a missing part becomes an empty string.
                ContactNameState(
                    namePrefix = SeparatedFields.field(0, this) ?: "",
                    firstName = SeparatedFields.field(1, this) ?: "",
                    middleName = SeparatedFields.field(2, this) ?: "",
                    lastName = SeparatedFields.field(3, this) ?: "",
                    nameSuffix = SeparatedFields.field(4, this) ?: "",
                    name = SeparatedFields.displayName(this) ?: "",
                )
            }
            //create phonetic name state holder
            val phoneticName = ContactPhoneticNameState()
            val nameYomi = nickName
            // Numbers pass through PhoneNumber2.format, so the form shows formatted text rather
            // than the stored value.
            val phones = phones.map { phone ->
                ContactPhoneState(
                    type = phone.type,
                    value = PhoneNumber2.format(phone.value)
                )
            }
            val emails = emails.map { email ->
                ContactEmailState(
                    type = email.type,
                    value = email.value
                )
            }
            // Null address parts become empty strings; location is copied unchanged.
            val addresses = addresses.map { address ->
                ContactAddressState(
                    type = address.type,
                    street = address.address.street.orEmpty(),
                    neighborhood = address.address.neighbourhood.orEmpty(),
                    city = address.address.city.orEmpty(),
                    state = address.address.state.orEmpty(),
                    location = address.address.location
                )
            }
            val serviceAccounts = serviceAccounts.map { bankAccount ->
                when (bankAccount) {
                    is BankAccountData -> {
                        BankAccountState(
                            accountConfigId = bankAccount.configId,
                            accountName = bankAccount.configName,
                            accountNumber = bankAccount.accountNumber,
                            addedOn = bankAccount.addedOn,
                            primary = bankAccount.primary,
                            lastSentOn = bankAccount.lastSentOn
                        )
                    }
                }
            }
            ContactFormState(
                contactId = contactId,
                contactAccountId = accountId,
                profileImageState = imageState,
                contactName = nameState,
                contactPhoneticName = phoneticName,
                nameYomi = nameYomi,
                phoneList = phones,
                emailList = emails,
                addressList = addresses,
                serviceAccountList = serviceAccounts
            )
        }
    }
        ?: run {
            // Prefilled numbers get labels by position: the first takes the first PhoneLabel, and
            // so on; any past the last label get OtherLabel.
            val phoneLabels = PhoneLabel.values()
            val contactPhones =
                key2.mapIndexed { index, v ->
                    ContactPhoneState(
                        type = phoneLabels.getOrElse(index) { PhoneLabel.OtherLabel },
                        value = v
                    )
                }
            // Same positional rule for emails, falling back to EmailType.Other.
            val emailTypes = EmailType.values()
            val contactEmails = key3.mapIndexed { index, v ->
                ContactEmailState(
                    type = emailTypes.getOrElse(index) { EmailType.Other },
                    value = v
                )
            }
            // contactId stays key1 even when the store lookup failed.
            ContactFormState(
                contactId = key1,
                phoneList = contactPhones,
                emailList = contactEmails,
            )
        }
    // Opened is sent from both branches; newContact comes from key4, not from whether a contact
    // was found.
    eventSink(
        ContactFormEvents.Opened(
            formState = state,
            newContact = key4
        )
    )
}
