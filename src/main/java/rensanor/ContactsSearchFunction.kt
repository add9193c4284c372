/*
 * Filters contacts against a search query using the store's contact helper, returning each kept
 * contact paired with its name and phone match data.
 */
package rensanor

import app.contacts.Contact
import optional.Empty
import app.search.results.ContactWithSearchMatch
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore

class ContactsSearchFunction(
    private val store: PhoneSelectorStore
) {
    suspend operator fun invoke(
        query: String,
        contacts: List<Contact>,
    ) : List<ContactWithSearchMatch> {
        // An empty query keeps every contact in input order, with an empty name-match list and
        // three Empty.IdleState fields.
        val contactsWithSearchMatch: MutableList<ContactWithSearchMatch> = if (query == "") {
            ArrayList<ContactWithSearchMatch>(contacts.size).apply {
                contacts.forEach { contact ->
                    this.add(
                        ContactWithSearchMatch(
                            contact,
                            emptyList(),
                            Empty.IdleState,
                            Empty.IdleState,
                            Empty.IdleState
                        )
                    )
                }
            }
        } else {
            val contactHelper = store.contactHelper
            // No initial capacity is given because the number of surviving results is not known in
            // advance.
            ArrayList<ContactWithSearchMatch>().apply {
                // A helper result is kept when it has a present phone match or at least one name
                // match; results with neither are dropped.
                contactHelper.searchContacts(
                    query,
                    contacts,
                ).forEach { contactWithSearchMatch ->
                    if (contactWithSearchMatch.phoneMatch.isPresent()
                        || contactWithSearchMatch.nameMatches.isNotEmpty()) {
                        this.add(contactWithSearchMatch)
                    }
                }
            }
        }
        return contactsWithSearchMatch
    }
}
