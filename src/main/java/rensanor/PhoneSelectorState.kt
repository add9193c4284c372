package rensanor

import app.contacts.Contact
import optional.Empty
import optional.Optional
import redux.State

/**
 * The defaults describe the first screen: contacts tab, empty query, nothing selected, not
 * loading.
 */
data class PhoneSelectorState(
    val isLoading: Boolean = false,
    val searchQuery: String = "",
    val isSearching: Boolean = false,
    val currentTab: PhoneSelectorTab = PhoneSelectorTab.FROM_CONTACTS,
    val discriminatingContact: Optional<Contact> = Empty.IdleState,
    val selectedContacts: Set<Contact> = emptySet(),
) : State
