/*
 * Maps a row index to whatever keyFunction returns for the contact at that index, which is null
 * when NullKeyFunction is used.
 */
package app.contact.ui2

import contact.ContactListItemViewModel

class ItemKeyLookup(
    private val contacts: List<ContactListItemViewModel>,
    private val keyFunction: (Any) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = keyFunction(contacts[index])
}
