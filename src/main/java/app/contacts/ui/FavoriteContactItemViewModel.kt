/*
 * Immutable data for one favorite contact, giving its id, display name, phone entries and optional
 * profile image.
 */
package app.contacts.ui

import contact.ContactItemViewModel
import contact.ContactProfileImageViewModel

data class FavoriteContactItemViewModel(
    val id: String,
    val name: String,
    val phones: List<ContactItemViewModel>,
    val profileImage: ContactProfileImageViewModel?
)
