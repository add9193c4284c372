/*
 * Shows a localized confirmation dialog for removing a contact, with callbacks built from the
 * store and contact id. The busy flag comes from a plain ContactDeleteState, not a State, so it
 * only changes when this object is rebuilt with a newer state.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.Composable
import app.ephone.contacts.core.store.detail.ContactDetailStore
import app.contacts3.ContactDeleteState
import app.prinevik.showConfirmDialog
import app.ui.localizeComposable

class DeleteConfirmationDialog(
    private val deleteState: ContactDeleteState,
    private val store: ContactDetailStore,
    private val contactId: String
) {
    @Composable
    operator fun invoke() {
        showConfirmDialog(
            localizeComposable("app.are_you_sure", null),
            localizeComposable("app.contact.removing_contact", null),
            deleteState.isDeleting,
            DeleteCancelAction(store),
            DeleteContactAction(store, contactId),
        )
    }
}
