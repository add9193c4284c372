/*
 * Filters contacts by a query and maps each match through toContact, passing a flag that is true
 * when the contact is already a chosen destination. Selection is read from the store's current
 * destination list on each call.
 */
package app.ephone.defaultsms.store.pelviVio

import app.contacts.Contact
import app.contacts.cleanFieldOrEmpty
import app.data.PhoneNormalizer
import app.home2.toContact
import drataVik.ComposeStoreEventProcessor

class ContactsSearchFunction(private val store: ComposeStoreEventProcessor) {
    /**
     * Matches a case-insensitive name or any phone; formatted phones are normalized,
     * like the query.
     */
    suspend operator fun invoke(contacts: List<Contact>, query: String) =
        contacts.filter { contact ->
            (contact.name.cleanFieldOrEmpty().contains(query, ignoreCase = true)) ||
            contact.phones.any { phone ->
                val normalizedQuery = PhoneNormalizer.normalizePartialNumber(query)
                // Without the emptiness check, an empty normalized query would match every phone,
                // since contains of the empty string is always true.
                normalizedQuery.isNotEmpty() && PhoneNormalizer.normalizePartialNumber(phone.formatted).contains(
                    normalizedQuery,
                    false
                )
            }
        }.map { contact->
            val isSelectedContact = store.currentState.destination.any { dest->
                when(dest) {
                    is ComposeDestination.ContactDestination -> {
                        // Only contact destinations are checked, by contact id, so a phone
                        // destination never marks a contact as selected, even when the numbers are
                        // equal.
                        dest.contact.id == contact.id
                    }
                    else -> false
                }
            }
            contact.toContact(isSelectedContact)
        }
}
