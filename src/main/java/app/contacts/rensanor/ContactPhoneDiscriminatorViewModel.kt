/*
 * Holds what the phone picker dialog renders, plus its selection callback.
 */
package app.contacts.rensanor

import contact.ContactItemViewModel

data class ContactPhoneDiscriminatorViewModel(
    val contactName: String,
    val items: List<ContactItemViewModel>,
    val onSelected: (ContactItemViewModel) -> Unit,
)
