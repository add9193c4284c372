/*
 * Fills a lazy list in a fixed order. When contacts is non-empty, it adds a sticky star header and
 * one row per contact. Then, for each map entry, it adds a sticky letter header and that section's
 * rows. Last comes one count footer for noPhoneContacts. Because it implements Function1, it can
 * be passed where a LazyListScope lambda is expected.
 */
package app.contact.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import contact.ContactListItemViewModel

class ContactsListBuilder(
    private val contacts: List<ContactListItemViewModel>,
    private val contactsByLetter: Map<String, List<ContactListItemViewModel>>,
    private val onLetterClick: (String) -> Unit,
    private val onSectionClick: (String) -> Unit,
    private val noPhoneContacts: List<ContactListItemViewModel>
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        if (contacts.isNotEmpty()) {
            // The header content comes from StarIconHolder and is added only when this group has
            // rows.
            scope.stickyHeader(content = StarIconHolder.starIcon)
            // onLetterClick receives taps and onSectionClick receives long presses, each with the
            // contact's id.
            scope.items(
                count = contacts.size,
                key = null,
                contentType = ItemKeyLookup(contacts, NullKeyFunction)
            ) { index ->
                ContactItemBlock(contacts, index, onLetterClick, onSectionClick)
            }
        }

        // Sections follow the map's iteration order, and distinct map keys give each sticky header
        // a distinct key.
        for ((letter, section) in contactsByLetter) {
            scope.stickyHeader(key = letter) {
                SectionHeader(letter)
            }
            // Rows pass null keys, so the lazy list keys them by position.
            scope.items(
                count = section.size,
                key = null,
                contentType = ItemContentTypeLookup(section)
            ) { index ->
                ContactSectionBlock(section, index, onLetterClick, onSectionClick)
            }
        }

        // The footer is added every time, even when both groups are empty.
        scope.item {
            ContactCountHeader(noPhoneContacts)
        }
    }
}
