package app.contact.model2

import app.contacts.Contact
import app.contacts.save.MappedContactFlow

/**
 * Interface defining operations for contact data.
 */
interface ContactRepository {
    /**
     * Get the mapped contact flow
     */
    fun getDataSource(): MappedContactFlow

    /**
     * Lookup a contact by name
     * @param name Name to lookup
     */
    suspend fun lookupName(name: String): String

    /**
     * Suspending, so it must be called from a coroutine or another suspend function.
     */
    suspend fun fetchContacts(): List<Contact>
}
