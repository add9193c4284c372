package app.contact.model2

import app.contacts.Contact
import kotlinx.coroutines.flow.Flow

/**
 * Interface defining operations for contact data.
 */
interface ContactRepository {
    /**
     * Suspending, so it must be called from a coroutine or another suspend function.
     */
    suspend fun load(): List<Contact>

    /**
     * Get the mapped contact flow
     */
    fun loadFlow(): Flow<List<Contact>>

    /**
     * Lookup a contact's lookup URI by its id
     * @param contactId Id of the contact
     */
    suspend fun getLookupUri(contactId: String): String?
}
