/*
 * Saves a contact request through SaveContactUsecase and returns the stored id as Success. A
 * request with a contactId is saved directly. A new request is first created with createContact,
 * and its result goes to a ResultChannel built on the caller's producer. The value that send
 * returns becomes the platformId of a copied request, which is then saved.
 */
package app.contacts.save

import app.contact.model2.ContactError
import app.contacts.ContactSaveRequest
import result.Result
import app.core.result.ResultChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SaveContactRunner(
    private val params: ContactSaveRequest,
    private val useCase : SaveContactUsecase
) {
    suspend operator fun invoke(producer: SendChannel<Result<ContactError, Long>>): Result<ContactError, String> {
        val result = object : ResultChannel<ContactError,Long> {
            override val channel: SendChannel<Result<ContactError, Long>>
                get() = producer
        }
        // coroutineScope returns only after the launched photo commit has finished too, and a
        // failure in either child cancels the scope and propagates.
        val id=  coroutineScope {
            when {
                // Existing contact: save it, committing the photo alongside when a platform id is known
                params.contactId != null -> {
                    if (params.platformId != null)
                        launch { useCase.commitWithPhoto(params.platformId, params) }
                    val id = useCase.saveToDB(params)
                    return@coroutineScope id
                }
                // New contact: create it first, then save it with the returned platform id
                else -> {
                    val id = result.send(useCase.createContact(params))
                    // In this branch contactId is always null, so only platformId differs from the
                    // original request; the saveToDB result becomes the scope's value.
                    useCase.saveToDB(
                        ContactSaveRequest(
                            contactId = params.contactId,
                            platformId = id,
                            name = params.name,
                            phones = params.phones,
                            emails = params.emails,
                            addresses = params.addresses,
                            serviceAccounts = params.serviceAccounts,
                            profileImage = params.profileImage,
                        )
                    )
                }
            }
        }
        return Result.Success(id)
    }
}
