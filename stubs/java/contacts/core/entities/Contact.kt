// Stand-in for the contacts library's entities (see contacts/core/Contacts.kt).
package contacts.core.entities

/** A device contact with the raw contacts that make it up. */
class Contact(val id: Long, val rawContacts: List<MutableRawContact>) {
    fun mutableCopy(): MutableContact = MutableContact(id, rawContacts)
}

class MutableContact(val id: Long, val rawContacts: List<MutableRawContact>)
