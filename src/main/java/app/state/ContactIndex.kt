package app.state

import app.contacts.Contact

/**
 * Looks contacts up by phone number.
 */
object ContactIndex {
    /**
     * Every phone number of every contact, in normalized form, mapped to its contact. A number that
     * two contacts share goes to the later one.
     */
    fun byKey(contacts: List<Contact>): Map<String, Contact> =
        buildMap { contacts.forEach { contact -> contact.phones.forEach { put(it.formatted, contact) } } }
}
