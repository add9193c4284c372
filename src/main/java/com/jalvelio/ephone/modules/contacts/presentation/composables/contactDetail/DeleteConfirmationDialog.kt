package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.Composer
import app.ephone.contacts.core.store.detail.ContactDetailStore
import detailstate.DeleteState
import dialogs.ConfirmationDialogs
import i18n.Translations

/**
 * Composable body of the delete confirmation. Cancel and confirm get new handler objects on every
 * composition, and confirm is bound to contactId.
 */
class DeleteConfirmationDialog(
    private val deleteState: DeleteState,
    private val store: ContactDetailStore,
    private val contactId: String
) : Function2<Composer, Int, Unit> {
    override fun invoke(composable: Composer, runtime: Int) {
        // Skip when nothing changed since the last composition
        if ((runtime and 0xb) == 2 && composable.skipping) {
            composable.skipToGroupEnd()
        } else {
            ConfirmationDialogs.confirmationDialog(
                Translations.localizeComposable("app.are_you_sure", null, composable, 1),
                Translations.localizeComposable("app.contact.removing_contact", null, composable, 1),
                deleteState.isDeleting,
                DeleteCancelAction(store),
                DeleteContactAction(store, contactId),
                composable,
                0
            )
        }
    }
}
