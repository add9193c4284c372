package contactlist

import app.contact.store.ContactEntityState
import contact.ContactItemViewModel
import contact.ContactListItemViewModel
import contact.ContactListViewModel
import contact.ContactProfileImageViewModel
import contactpage.ContactPageState

/**
 * The contact list page's model: every stored contact, marked selected when its id is in the page's selection.
 * Selection mode lasts while anything is selected.
 */
fun toContactListModel(pageState: ContactPageState, entityState: ContactEntityState) = ContactListViewModel(
    contacts = entityState.contacts.map { contact ->
        ContactListItemViewModel(
            id = contact.id,
            name = contact.displayName(),
            nickName = contact.nickName,
            favorite = contact.isStarred,
            phones = contact.phones.map { ContactItemViewModel(it.type.displayLabel, it.value, it.primary) },
            profileImage = contact.profileImage?.url?.let { ContactProfileImageViewModel(url = it.value) },
            isSelected = contact.id in pageState.selected,
        )
    },
    isLoading = entityState.isLoading,
    isInSelectionMode = pageState.selected.isNotEmpty(),
    isRefreshing = pageState.isLoading,
)
