/*
 * Bundles a contact list and its two search callbacks into a parameterless composable object that
 * renders the grouped contact list when invoked.
 */
package app.contact.ui2

import androidx.compose.runtime.Composable
import contact.ContactListItemViewModel

internal class ContactSectionContent(
    private val contacts: List<ContactListItemViewModel>,
    private val onSearchChange: (String) -> Unit,
    private val onSearchSubmit: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ContactGroupedList(contacts, onSearchChange, onSearchSubmit)
    }
}
