/*
 * Supplies a content type for each row index; it reads the contact at that index but returns null
 * every time.
 */
package app.contact.ui2

import contact.ContactListItemViewModel

class ItemContentTypeLookup(
    private val contacts: List<ContactListItemViewModel>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val contact = contacts[index]
        return null
    }
}
