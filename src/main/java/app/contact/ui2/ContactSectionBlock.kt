/*
 * Renders the contact at one index of a section as a ContactItem, and passes that contact's id to
 * the click and long-click callbacks.
 */
package app.contact.ui2

import androidx.compose.runtime.Composable
import contact.ContactListItemViewModel

@Composable
fun ContactSectionBlock(
    contacts: List<ContactListItemViewModel>,
    index: Int,
    onContactClick: (String) -> Unit,
    onContactAction: (String) -> Unit
) {
    // index must be within the bounds of contacts, or the lookup throws.
    val contact = contacts[index]
    ContactItem(
        model = contact,
        onClick = { onContactClick(contact.id) },
        onLongClick = { onContactAction(contact.id) }
    )
}
