package app.contact.detail

import contact.ContactViewModel

/**
 * The contact detail page's model: contact is null while the contact is not (or no longer) in the
 * store, and then only the top bar is drawn.
 */
data class ContactDetailPageModel(
    val isLoading: Boolean,
    val contact: ContactViewModel?,
    val contactActionsModel: ContactActionsModel,
)
