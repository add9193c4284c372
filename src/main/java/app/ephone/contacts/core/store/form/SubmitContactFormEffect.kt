/*
 * Turns a form submit into a save in two dispatched steps. A Requested event becomes a
 * ContactSaveRequest built from the new form state, which is dispatched again as Started. A
 * Started event runs the ContactSaver and dispatches Failed or Succeeded from its Result. The
 * request travels inside Started, so the save uses the form as it stood when the submit was
 * requested.
 */
package app.ephone.contacts.core.store.form

import app.contact.state.ContactFormState
import app.contacts.Address
import app.contacts.ContactAddress
import app.contacts.ContactEmail
import app.contacts.ContactSaveRequest
import app.contacts.ContactPhoneNumber
import app.contacts.SeparatedFields
import app.contacts.BankAccountInfo as ServiceAccount
import app.contact.state.BankAccountInfo
import app.contact.model2.ContactError
import kotlinx.coroutines.delay
import result.Result
import redux.Middleware
import app.contacts.save.ContactSaver
import validation.PhoneContact

class SubmitContactFormEffect(private val saveContactUsecase: ContactSaver) :
    Middleware<ContactFormState, ContactFormEvents> {

    override suspend fun onEvent(
        dispatch: (ContactFormEvents) -> Unit, event: ContactFormEvents, oldState: ContactFormState, newState: ContactFormState,
    ) {
        // An event other than Requested or Started matches neither branch and is ignored here.
        if (event is ContactFormEvents.SubmitEvents.Requested) {
            // Each name part is parsed with PhoneContact.parse, and a part that fails to parse
            // becomes null through getOrNull. The five parts go to SeparatedFields.joinFields in
            // the order prefix, first, middle, last, suffix.
            val nameState = newState.name
            // Ids come straight from the form, and profileImage takes newImage when it is set and
            // existingImage otherwise.
            dispatch(
                ContactFormEvents.SubmitEvents.Started(
                    ContactSaveRequest(
                        contactId = newState.contactId,
                        platformId = newState.platformId,
                        name = SeparatedFields.joinFields(
                            PhoneContact.parse(nameState.prefix).getOrNull()?.value,
                            PhoneContact.parse(nameState.firstName).getOrNull()?.value,
                            PhoneContact.parse(nameState.middleName).getOrNull()?.value,
                            PhoneContact.parse(nameState.lastName).getOrNull()?.value,
                            PhoneContact.parse(nameState.suffix).getOrNull()?.value,
                        ),
                        phones =
                        newState.phones.map {
                            // Phones and emails map one to one in list order, so an empty list
                            // gives an empty list in the request.
                            ContactPhoneNumber.create(it.type, it.number, false)
                        },
                        emails = newState.emails.map { ContactEmail(it.type, it.plainEmail, false) },
                        addresses =
                        newState.addresses.map {
                            // Address parts keep the parsed result itself rather than its value,
                            // and a part that fails to parse is passed as null; the sixth Address
                            // argument is always null.
                            ContactAddress(
                                Address(
                                    street = PhoneContact.parse(it.street).getOrNull(),
                                    neighbourhood =
                                    PhoneContact.parse(
                                        it.neighbourhood,
                                    ).getOrNull(),
                                    city = PhoneContact.parse(it.city).getOrNull(),
                                    state = PhoneContact.parse(it.state).getOrNull(),
                                    country = PhoneContact.parse(it.country).getOrNull(),
                                    null,
                                ),
                                it.type,
                                false,
                            )
                        },
                        serviceAccounts =
                        newState.serviceAccounts.map {
                            // This when has to stay exhaustive, so any new BankAccountInfo subtype
                            // needs its own mapping to a ServiceAccount here.
                            when (it) {
                                is BankAccountInfo.BankAccountState -> {
                                    ServiceAccount.BankAccountData(
                                        configId = it.configId,
                                        bankAccount = it.bankAccountNumber,
                                        bankAccountName = it.bankAccountName,
                                        addedOn = it.addedOn,
                                        primary = it.isPrimary,
                                        lastSentOn = it.lastSentOn,
                                    )
                                }
                            }
                        },
                        profileImage =
                        newState.profileImage.newImage
                            ?: newState.profileImage.existingImage,
                    )
                )
            )
        } else if (event is ContactFormEvents.SubmitEvents.Started) {
            // Each Requested produces exactly one Started and therefore one save call; repeated
            // submits are not merged.
            val result = saveContactUsecase(event.contact)
            val submitEvent =
                when (result) {
                    is Result.Failure -> {
                        // The error is cast to ContactError, and an error of any other type throws
                        // instead of dispatching Failed.
                        ContactFormEvents.SubmitEvents.Failed(result.error as ContactError)
                    }
                    is Result.Success -> {
                        ContactFormEvents.SubmitEvents.Succeeded(result.value)
                    }
                }
            // Only the success path waits the 1000 ms; a failure is dispatched at once.
            if (submitEvent is ContactFormEvents.SubmitEvents.Succeeded) {
                delay(1000L) // short pause before reporting success
            }
            dispatch(submitEvent)
        }
    }
}
