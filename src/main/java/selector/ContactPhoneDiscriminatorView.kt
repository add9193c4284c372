/*
 * Watches the discriminator store and shows a modal listing the contact's items whenever the
 * mapped state holds a view model. Closing the modal goes through DismissAction.
 */
package selector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorStore
import app.ui.common.ModalDialog
import optional.Empty

/**
 * Hosts the Compose modal that lists a contact's items for selection.
 */
object ContactPhoneDiscriminatorView {

    @Composable
    fun Content() {
        // Starts as Empty, so no dialog is drawn until a store state has been mapped.
        val state by remember { DiscriminatorStateFlow(ContactItemDiscriminatorStore.getStateFlow()) }
            .collectAsState(Empty)

        state.orNull()?.let { vm ->
            ModalDialog(
                onDismiss = DismissAction,
                content = { ContactPhoneDiscriminatorContent.Content(vm) }
            )
        }
    }
}
