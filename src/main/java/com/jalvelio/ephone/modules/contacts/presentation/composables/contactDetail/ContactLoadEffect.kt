/*
 * Copies the contact with contactId from the store's entity state into contactState. An unknown id
 * returns early and leaves contactState unchanged.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.contact.store.ContactEntityState
import app.contacts.Contact

suspend fun ContactLoadEffect(
    contactId: String,
    entityState: State<ContactEntityState>,
    contactState: MutableState<Contact?>
) {
    val contact = entityState.value.getContactsById()[contactId]
        ?: return
    contactState.value = contact
}
